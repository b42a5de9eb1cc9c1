/*
 * Button wrapper that swaps its label for a loader while loading and filters clicks through two
 * independent flags. The label is kept in a field, so text set during loading comes back when
 * hideLoader runs. setLoading and applyState both just choose between showLoader and hideLoader.
 * Clicks reach the caller's listener only when neither lockClicks nor loading is in effect.
 */
package ru.cynetro.mybox.presentation.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.StringRes
import app.ui.binding.ButtonProgressBinding
import app.ui.extensions.gone
import app.ui.extensions.visible
import ru.cynetro.mybox.presentation.base.Resource
import ru.mybox.app.R

/**
 * While progress is shown, the button's text is hidden and clicks are ignored.
 */
class ProgressButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = ButtonProgressBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Last requested label; hideLoader shows it again whenever loading ends.
     */
    private var text: String = ""
    private var loading = false
    private var clicksLocked = false

    init {
        context.obtainStyledAttributes(attrs, R.styleable.ProgressButton, 0, 0).apply {
            // The android:text attribute; if it is absent, the label stays empty.
            text = getString(R.styleable.ProgressButton_android_text) ?: text
            recycle()
        }
        // Pushes the styled label to the inner button; loading is still false here, so it shows at
        // once.
        setText(text)
    }

    private fun onClickGuarded(listener: View.OnClickListener?, view: View) {
        // Clicks are locked either when corresponding flag is set
        // or in loading state.
        if (!clicksLocked && !loading) {
            listener?.onClick(view)
        }
    }

    fun lockClicks() {
        clicksLocked = true
    }

    fun unlockClicks() {
        clicksLocked = false
    }

    fun setLoading(isLoading: Boolean) {
        if (isLoading) {
            showLoader()
        } else {
            hideLoader()
        }
    }

    fun hideLoader() {
        loading = false
        // Restores the remembered label, including any passed to setText while the loader was
        // visible.
        binding.button.text = text
        binding.loaderButton.gone()
    }

    fun showLoader() {
        loading = true
        binding.button.text = ""
        binding.loaderButton.visible()
    }

    fun <T> applyState(resource: Resource<T>) {
        // Only Resource.Loading shows the loader; any other state hides it and brings the label
        // back.
        setLoading(resource is Resource.Loading)
    }

    fun setText(text: String) {
        this.text = text
        // Remember text but do not set it right away:
        if (!loading) binding.button.text = text
    }

    fun setText(@StringRes textRes: Int) = setText(resources.getString(textRes))

    /**
     * Only the inner button is enabled or disabled; super is not called, so the frame's own
     * enabled state stays as it was.
     */
    override fun setEnabled(enabled: Boolean) {
        binding.button.isEnabled = enabled
    }

    /**
     * The caller's listener is wrapped, so every click on the inner button passes through
     * onClickGuarded first.
     */
    override fun setOnClickListener(listener: View.OnClickListener?) {
        binding.button.setOnClickListener { view -> onClickGuarded(listener, view) }
    }

}
