// Stand-in for com.yandex.runtime.Error of the MapKit runtime (MapKit is not served by Maven Central): the
// error a MapKit request reports. The app only prints it.
package com.yandex.runtime

interface Error
