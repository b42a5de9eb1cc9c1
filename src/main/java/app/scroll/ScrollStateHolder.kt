/*
 * Remembers the layout state of RecyclerViews, each under a string key from a ScrollKeyProvider. A
 * listener marks a key pending when its list moves horizontally and saves the layout state once
 * scrolling goes idle. Restoring applies the saved state, or jumps to the start if there is none,
 * and clears the pending mark.
 */
package app.scroll

import android.os.Parcelable
import androidx.recyclerview.widget.RecyclerView

class ScrollStateHolder {

    private val savedKeys: MutableMap<String, Parcelable> = HashMap()
    /**
     * Keys scrolled since their last save or restore; saveState skips any key not in this set.
     */
    private val pendingKeys: MutableSet<String> = mutableSetOf()

    fun restoreState(recyclerView: RecyclerView, scrollKeyProvider: ScrollKeyProvider) {
        val key = scrollKeyProvider.getKey() ?: return
        val layoutManager = recyclerView.layoutManager ?: return

        savedKeys[key]?.let { parcelable ->
            layoutManager.onRestoreInstanceState(parcelable)
        } ?: run {
            // With no saved state for this key, the list starts at the first item instead of
            // keeping the view's current position.
            layoutManager.scrollToPosition(0)
        }

        pendingKeys.remove(key)
    }

    fun saveState(recyclerView: RecyclerView, scrollKeyProvider: ScrollKeyProvider) {
        val key = scrollKeyProvider.getKey() ?: return

        if (!pendingKeys.contains(key)) return

        val layoutManager = recyclerView.layoutManager ?: return
        // This may return null, in which case any earlier saved state for the key is kept.
        val scrollMemento = layoutManager.onSaveInstanceState()

        scrollMemento?.let {
            savedKeys[key] = it
        }

        pendingKeys.remove(key)
    }

    fun attachScrollListener(recyclerView: RecyclerView, scrollKeyProvider: ScrollKeyProvider) {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    saveState(recyclerView = recyclerView, scrollKeyProvider = scrollKeyProvider)
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                scrollKeyProvider.getKey()?.let { key ->
                    if (dx != 0) {
                        pendingKeys.add(key)
                    }
                }
            }
        })
    }

    interface ScrollKeyProvider {
        fun getKey(): String?
    }
}
