// Stand-in for the OpenDeviceIdentifierService AIDL interface of the AppMetrica identifiers
// module, which no registry serves. Only the type the tree uses.
package com.yandex.metrica.identifiers.impl

import android.os.IInterface

interface OpenDeviceIdentifierService : IInterface
