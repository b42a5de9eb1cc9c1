// Stand-in for com.yandex.authsdk.YandexAuthLoginOptions of a newer Yandex auth SDK than the one
// served (2.1.0 lacks it). The tree only hands it to the auth activity as an intent extra.
package com.yandex.authsdk

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class YandexAuthLoginOptions : Parcelable
