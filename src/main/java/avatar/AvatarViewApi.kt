package avatar

import android.graphics.drawable.Drawable

/**
 * The avatar of the signed-in pay account in the header: its picture and name, or a shimmer while
 * none is loaded.
 */
interface AvatarViewApi {
    var image: Drawable?

    var name: String

    var disabled: Boolean

    fun refresh()
}
