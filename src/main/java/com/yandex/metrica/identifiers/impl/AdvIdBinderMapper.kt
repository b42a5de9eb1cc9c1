/*
 * Maps a bound service's IBinder to a YandexAdvIdInterface through its Stub.asInterface.
 */
package com.yandex.metrica.identifiers.impl

import android.os.IBinder

internal object AdvIdBinderMapper : Function1<IBinder, YandexAdvIdInterface> {
    override fun invoke(iBinder: IBinder): YandexAdvIdInterface {
        return YandexAdvIdInterface.Stub.asInterface(iBinder)
    }
}
