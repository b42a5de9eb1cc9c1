package com.yandex.pay.core.utils

import android.content.Intent
import android.os.Bundle
import androidx.core.content.IntentCompat
import androidx.core.os.BundleCompat
import com.yandex.pay.core.data.OrderDetails

/**
 * Where the pay sheet keeps the order it pays: in the intent that starts it and in its saved state.
 */
internal object StateRestoration {
    private const val KEY_ORDER_DETAILS = "com.yandex.pay.core.ORDER_DETAILS"

    fun fromIntent(intent: Intent): OrderDetails? =
        IntentCompat.getParcelableExtra(intent, KEY_ORDER_DETAILS, OrderDetails::class.java)

    fun fromBundle(bundle: Bundle): OrderDetails? =
        BundleCompat.getParcelable(bundle, KEY_ORDER_DETAILS, OrderDetails::class.java)

    fun writeTo(bundle: Bundle, orderDetails: OrderDetails) =
        bundle.putParcelable(KEY_ORDER_DETAILS, orderDetails)

    fun writeTo(intent: Intent, orderDetails: OrderDetails): Intent =
        intent.putExtra(KEY_ORDER_DETAILS, orderDetails)
}
