/*
 * Carries the three required arguments of a menu screen: a CategoryShort array, a specials title
 * and a specials icon string. fromBundle rebuilds them from a Bundle and throws
 * IllegalArgumentException for any missing or null entry. Equality, hashing and text output treat
 * the array by content, so two instances built from equal bundles match.
 */
package app.menu

import android.os.Bundle
import androidx.navigation.NavArgs
import ru.cynetro.mybox.domain.models.CategoryShort

class MenuFragmentArgs(val categories: Array<CategoryShort>, val specialsTitle: String, val specialsIcon: String) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): MenuFragmentArgs {
            // The bundle gets this class's loader before any read so the CategoryShort parcelables
            // inside it can be unmarshalled.
            bundle.classLoader = MenuFragmentArgs::class.java.classLoader
            val __categories: Array<CategoryShort>?
            if (bundle.containsKey("categories")) {
                // A stored array comes back as Parcelable elements and each one is cast, so an
                // element of another type throws ClassCastException. A null array leaves the value
                // null for the check below.
                __categories = bundle.getParcelableArray("categories")?.map { it as CategoryShort }?.toTypedArray()
                if (__categories == null) {
                    throw IllegalArgumentException("Argument \"categories\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"categories\" is missing and does not have an android:defaultValue")
            }
            val __specialsTitle: String?
            if (bundle.containsKey("specialsTitle")) {
                __specialsTitle = bundle.getString("specialsTitle")
                if (__specialsTitle == null) {
                    throw IllegalArgumentException("Argument \"specialsTitle\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"specialsTitle\" is missing and does not have an android:defaultValue")
            }
            val __specialsIcon: String?
            if (bundle.containsKey("specialsIcon")) {
                __specialsIcon = bundle.getString("specialsIcon")
                if (__specialsIcon == null) {
                    throw IllegalArgumentException("Argument \"specialsIcon\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"specialsIcon\" is missing and does not have an android:defaultValue")
            }
            return MenuFragmentArgs(__categories, __specialsTitle, __specialsIcon)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MenuFragmentArgs) return false

        // Arrays compare by identity with !=, so contentEquals is used to match them element by
        // element.
        if (!categories.contentEquals(other.categories)) return false
        if (specialsTitle != other.specialsTitle) return false
        if (specialsIcon != other.specialsIcon) return false

        return true
    }

    override fun hashCode(): Int {
        // contentHashCode keeps the hash consistent with the content-based equals. Each further
        // field is folded in as 31 * result + its hash.
        var result = categories.contentHashCode()
        result = 31 * result + specialsTitle.hashCode()
        result = 31 * result + specialsIcon.hashCode()
        return result
    }

    override fun toString(): String {
        return "MenuFragmentArgs(categories=${categories.contentToString()}, specialsTitle=$specialsTitle, specialsIcon=$specialsIcon)"
    }
}
