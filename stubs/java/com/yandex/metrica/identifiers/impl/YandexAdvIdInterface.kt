// Stand-in for the advertising-id AIDL interface of the AppMetrica identifiers module, which no
// registry serves. Only what the tree calls: Stub.asInterface over a bound service binder.
package com.yandex.metrica.identifiers.impl

import android.os.Binder
import android.os.IBinder
import android.os.IInterface

interface YandexAdvIdInterface : IInterface {

    abstract class Stub : Binder(), YandexAdvIdInterface {
        init {
            attachInterface(this, DESCRIPTOR)
        }

        override fun asBinder(): IBinder = this

        companion object {
            private const val DESCRIPTOR = "com.yandex.metrica.identifiers.impl.YandexAdvIdInterface"

            /**
             * The local implementation when the binder lives in this process, else a proxy over it.
             */
            @JvmStatic
            fun asInterface(binder: IBinder): YandexAdvIdInterface {
                val local = binder.queryLocalInterface(DESCRIPTOR)
                return if (local is YandexAdvIdInterface) local else Proxy(binder)
            }
        }

        private class Proxy(private val remote: IBinder) : YandexAdvIdInterface {
            override fun asBinder(): IBinder = remote
        }
    }
}
