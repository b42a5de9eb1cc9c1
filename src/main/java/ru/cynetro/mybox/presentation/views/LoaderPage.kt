/*
 * A frame layout that only inflates its loader page layout into itself, so everything it shows
 * comes from that layout.
 */
package ru.cynetro.mybox.presentation.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.binding.LoaderPageBinding

class LoaderPage @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    private val binding = LoaderPageBinding.inflate(LayoutInflater.from(context), this, true)
}
