/*
 * Wraps the cart's comment field. Each edit passes through a private TextWatcher, which shows or
 * hides the clear button and sends the current text to the callback registered by setCallbacks.
 */
package ru.cynetro.mybox.presentation.features.cart.views

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.widget.NestedScrollView
import params.CheckoutParams
import app.ui.binding.CommentBinding
import ru.cynetro.mybox.extensions.clearText
import ru.cynetro.mybox.extensions.setImeActionWithLabel

class CartCommentGroupView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = CommentBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Stays null until setCallbacks runs, so edits made before that call are not reported.
     */
    private var callback: ((String) -> Unit)? = null

    init {
        binding.editTextComment.setImeActionWithLabel { }
        binding.editTextComment.addTextChangedListener(CommentTextWatcher(binding, this))

        binding.buttonClearComment.setOnClickListener {
            // Clearing the text also goes through the watcher, so the callback then receives an
            // empty string and the button hides.
            binding.editTextComment.clearText()
        }
    }

    fun applyFocus(focused: Boolean) {
        // Passing true does nothing, because this method only ever removes focus.
        if (!focused) binding.editTextComment.clearFocus()
    }

    fun setCallbacks(callback: (String) -> Unit) {
        this.callback = callback
    }

    fun setOnFocusScrollListener(scrollView: NestedScrollView) {
        binding.editTextComment.setOnFocusChangeListener { _, focused ->
            if (focused) {
                // post defers the scroll to a later pass of the UI thread's message queue instead
                // of running it inside the focus change.
                post {
                    scrollView.smoothScrollTo(0, this.y.toInt())
                }
            }
        }
    }

    fun setParams(params: CheckoutParams) {
        // setText fires the watcher, so restoring a saved comment also reports it to the callback
        // and updates the clear button.
        binding.editTextComment.setText(params.comment)
    }

    private class CommentTextWatcher(
        private val binding: CommentBinding,
        private val view: CartCommentGroupView
    ) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            val comment = s.toString()
            binding.buttonClearComment.apply {
                // INVISIBLE rather than GONE keeps the button's space in the layout, so the field
                // does not shift as text appears or disappears.
                visibility = if (comment.isEmpty()) INVISIBLE else VISIBLE
            }
            view.callback?.invoke(comment)
        }
    }
}
