package res

import ru.mybox.app.R

/**
 * The pay sheet's colours by the names its views use.
 */
object Colors {
    val plusPointsBackground = R.color.telnotia_plus_points_background
}
