// Stand-in for Yandex MapKit's com.yandex.mapkit.search.SuggestItem (MapKit is not served by Maven
// Central). Holds only the members the app calls.
package com.yandex.mapkit.search

import com.yandex.mapkit.SpannableString

/**
 * One suggestion: its title and subtitle, the text to search it by and the kinds it is tagged with.
 */
class SuggestItem(
    val title: SpannableString,
    val subtitle: SpannableString?,
    val searchText: String,
    val tags: List<String>,
)
