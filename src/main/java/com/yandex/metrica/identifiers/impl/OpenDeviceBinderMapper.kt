package com.yandex.metrica.identifiers.impl

import android.os.IBinder

internal object OpenDeviceBinderMapper : Function1<IBinder, OpenDeviceIdentifierService> {
    override fun invoke(iBinder: IBinder): OpenDeviceIdentifierService {
        // Use the local implementation when the binder lives in this process, else wrap it in a proxy
        val queryLocalInterface =
            iBinder.queryLocalInterface("com.uodis.opendevice.aidl.OpenDeviceIdentifierService")
        // The type check is needed because queryLocalInterface returns a plain IInterface; any
        // other object falls back to the proxy.
        return if (queryLocalInterface != null && queryLocalInterface is OpenDeviceIdentifierService) queryLocalInterface else OpenDeviceIdentifierServiceProxy(
            iBinder
        )
    }
}
