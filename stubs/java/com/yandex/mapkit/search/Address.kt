// Stand-in for Yandex MapKit's com.yandex.mapkit.search.Address (MapKit is not served by Maven
// Central). Holds only the members the app calls.
package com.yandex.mapkit.search

/**
 * A structured address: its named components, each with the kinds it has.
 */
class Address(val components: List<Component>) {

    class Component(val name: String, val kinds: List<Kind>) {

        enum class Kind {
            LOCALITY,
            DISTRICT,
            STREET,
            HOUSE,
        }
    }
}
