package photo

import android.os.Bundle
import androidx.navigation.NavArgs

/** The full-screen photo's argument: the address of the picture, under the key "url". */
data class FullScreenPhotoFragmentArgs(val url: String) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply { putString("url", url) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FullScreenPhotoFragmentArgs {
            bundle.classLoader = FullScreenPhotoFragmentArgs::class.java.classLoader
            val url = requireNotNull(bundle.getString("url")) { "Required argument \"url\" is missing" }
            return FullScreenPhotoFragmentArgs(url)
        }
    }
}
