// Stand-in for com.yandex.runtime.bindings.Serializable of the MapKit runtime, which no registry
// serves: an object that reads or writes its fields through an Archive.
package com.yandex.runtime.bindings

interface Serializable {
    fun serialize(archive: Archive)
}
