package res

import ru.mybox.app.R

/**
 * The pay sheet's dimensions by the names its views use.
 */
object Dimens {
    val plusPointsCornerRadius = R.dimen.telnotia_plus_points_corner_radius
    val plusPointsElevation = R.dimen.telnotia_plus_points_elevation
    val plusPointsPaddingHorizontal = R.dimen.telnotia_plus_points_padding_horizontal
    val plusPointsPaddingVertical = R.dimen.telnotia_plus_points_padding_vertical
}
