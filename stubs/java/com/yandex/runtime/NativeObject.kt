// Stand-in for com.yandex.runtime.NativeObject of the MapKit runtime, which no registry serves:
// the handle of an object that lives in native code. The tree only stores it.
package com.yandex.runtime

class NativeObject
