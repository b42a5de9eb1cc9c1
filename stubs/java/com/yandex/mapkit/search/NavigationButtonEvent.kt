// Stand-in for com.yandex.mapkit.search.NavigationButtonEvent of the MapKit SDK, which no registry serves. The tree
// only names it as a parameter type of search.Logger.
package com.yandex.mapkit.search

enum class NavigationButtonEvent
