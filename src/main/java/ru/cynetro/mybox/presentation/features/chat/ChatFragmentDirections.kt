/*
 * Builds the navigation action that moves from the chat screen to the full-screen photo screen,
 * carrying one photo URL. The companion factory is the only way to get the private action class,
 * which packs that URL into a Bundle under the "url" key and compares instances by URL alone.
 */
package ru.cynetro.mybox.presentation.features.chat

import android.os.Bundle
import androidx.navigation.NavDirections
import ru.mybox.app.R

class ChatFragmentDirections {
    companion object ActionFactory {
        fun actionToFullScreenPhoto(url: String): NavDirections = ActionChatFragmentToFullScreenPhotoFragment(url)
    }

    private class ActionChatFragmentToFullScreenPhotoFragment(private val url: String) : NavDirections {
        override val actionId = R.id.action_chatFragment_to_fullScreenPhotoFragment

        /**
         * A new Bundle is built on every read, so no two callers share one instance.
         */
        override val arguments: Bundle
            get() = Bundle().apply {
                putString("url", url)
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionChatFragmentToFullScreenPhotoFragment) return false
            if (url != other.url) return false
            return true
        }

        override fun hashCode() = url.hashCode()

        override fun toString() = "ActionChatFragmentToFullScreenPhotoFragment(url=$url)"
    }
}
