// Stand-in for the client proxy of the OpenDeviceIdentifierService AIDL interface of the
// AppMetrica identifiers module, which no registry serves.
package com.yandex.metrica.identifiers.impl

import android.os.IBinder

class OpenDeviceIdentifierServiceProxy(private val remote: IBinder) : OpenDeviceIdentifierService {
    override fun asBinder(): IBinder = remote
}
