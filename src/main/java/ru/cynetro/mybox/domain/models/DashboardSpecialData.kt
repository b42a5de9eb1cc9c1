/*
 * Specials section of the dashboard: a title, an icon and short special entries.
 */
package ru.cynetro.mybox.domain.models

data class DashboardSpecialData(
    val title: String,
    val icon: String,
    val specials: List<SpecialShort>
)
