package special

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The special sheet's argument: the special's id, under the key "id" that
 * DashboardNavDirections.toSpecial writes.
 */
data class SpecialArgs(val specialId: String) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply { putString("id", specialId) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SpecialArgs {
            bundle.classLoader = SpecialArgs::class.java.classLoader
            val id = bundle.getString("id")
                ?: throw IllegalArgumentException("Required argument \"id\" is missing")
            return SpecialArgs(id)
        }
    }
}
