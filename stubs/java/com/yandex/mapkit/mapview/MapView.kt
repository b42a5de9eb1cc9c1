// Stand-in for Yandex MapKit's com.yandex.mapkit.mapview.MapView (MapKit is not served by Maven
// Central). Holds only the members the app calls.
package com.yandex.mapkit.mapview

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.yandex.mapkit.ScreenRect
import com.yandex.mapkit.map.Map

/**
 * The view that shows a map. It is started and stopped with the screen that holds it.
 */
class MapView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    val map: Map = Map(this)

    private var focus: ScreenRect? = null

    var isStarted: Boolean = false
        private set

    fun onStart() {
        isStarted = true
    }

    fun onStop() {
        isStarted = false
    }

    /**
     * The part of the view the camera centres on; null is the whole view.
     */
    fun getFocusRect(): ScreenRect? = focus

    fun setFocusRect(rect: ScreenRect?) {
        focus = rect
    }
}
