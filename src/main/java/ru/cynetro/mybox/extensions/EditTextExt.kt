/*
 * Extension functions that configure an EditText's input filters, IME done handling, text-change
 * callbacks and an error shake animation. The filter helpers replace the field's whole filter
 * array rather than adding to it, so calling two of them in turn keeps only the last. The
 * done-action helpers attach an editor action listener that passes the current text, with null
 * turned into an empty string. The error animation ends by clearing the text through clearText and
 * restoring the start colour.
 */
package ru.cynetro.mybox.extensions

import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ArgbEvaluator
import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

import app.ui.extensions.hideKeyboard

import java.util.regex.Pattern

import ru.cynetro.mybox.utils.ValidationUtils
import ru.mybox.app.R

fun EditText.setUserNameFilter() {
    // User names get the pattern filter first, then a 30-character length limit.
    applyPatternFilter(ValidationUtils.getUserNamePatternForInputFilter(), InputFilter.LengthFilter(30))
}

fun EditText.setAllCapsFilter() {
    // Assigning a new array drops any filter set earlier, including a user-name filter.
    filters = arrayOf<InputFilter>(InputFilter.AllCaps())
}

private fun EditText.applyPatternFilter(pattern: Pattern, vararg extraFilters: InputFilter) {
    val patternFilter = object : InputFilter {
        override fun filter(
            source: CharSequence,
            start: Int,
            end: Int,
            dest: Spanned,
            dstart: Int,
            dend: Int
        ): CharSequence? {
            // Rejected characters are dropped rather than blocking the whole edit, so "ab!c" with
            // a letters-only pattern becomes "abc".
            val sb = StringBuilder(end - start)
            var modified = false
            for (i in start until end) {
                val c = source[i]
                if (accepts(c)) {
                    sb.append(c)
                } else {
                    modified = true
                }
            }
            // Returning null tells the framework to accept the source unchanged, which avoids
            // building a new string for the common case.
            if (!modified) return null //no changes
            // Spans from the source, such as styling or composing marks, are copied onto the
            // filtered text so they are not lost.
            return if (source is Spanned) {
                val sp = SpannableString(sb)
                TextUtils.copySpansFrom(source, start, sb.length, null, sp, 0)
                sp
            } else {
                sb
            }
        }

        private fun accepts(c: Char): Boolean {
            // Each character is matched alone against the whole pattern, so the pattern must
            // describe exactly one character.
            val matcher = pattern.matcher(c.toString())
            return matcher.matches()
        }
    }
    filters = arrayOf(patternFilter, *extraFilters)
}

fun EditText.animateErrorDraggable(
    @ColorRes startColorRes: Int = R.color.text_black,
    @ColorRes endColorRes: Int = R.color.tomato,
    startAnimationCallback: () -> Unit = {},
    endAnimationCallback: () -> Unit = {}
) {

    val textStartColor = ContextCompat.getColor(context, startColorRes)
    val textEndColor = ContextCompat.getColor(context, endColorRes)

    val translation = resources.getDimension(R.dimen.error_animation_offset)

    val expandAnim = AnimatorSet().apply {
        // The first phase slides left by the dimension offset while fading the text colour from
        // the start colour to the end colour.
        play(ObjectAnimator.ofFloat(this@animateErrorDraggable, View.TRANSLATION_X, 0f, -translation))
            .with(
                ObjectAnimator.ofInt(
                    this@animateErrorDraggable, "textColor",
                    textStartColor, textEndColor
                ).apply {
                    // ArgbEvaluator blends each colour channel separately; a plain int evaluator
                    // would interpolate the packed value and give wrong colours.
                    setEvaluator(ArgbEvaluator())
                }
            )
        duration = 100
    }

    val bounceToTheLeftAnim = ObjectAnimator.ofFloat(
        this@animateErrorDraggable,
        View.TRANSLATION_X,
        -translation,
        translation,
    ).apply {
        // Five repeats in reverse mode give six 50 ms swings (300 ms) that end back at minus the
        // offset, where the next phase starts.
        repeatCount = 5
        repeatMode = ValueAnimator.REVERSE
        duration = 50
    }

    val translateBackAnim = AnimatorSet().apply {
        play(ObjectAnimator.ofFloat(this@animateErrorDraggable, View.TRANSLATION_X, -translation, 0f))
        duration = 100
    }

    AnimatorSet().apply {
        // The phases run one after another: 100 ms out, 300 ms shake and 100 ms back, so 500 ms in
        // total.
        playSequentially(expandAnim, bounceToTheLeftAnim, translateBackAnim)
        addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                startAnimationCallback()
            }

            override fun onAnimationEnd(animation: Animator) {
                // The text is cleared and the colour reset before the callback, so the callback
                // sees an empty field in its normal colour.
                this@animateErrorDraggable.clearText()
                this@animateErrorDraggable.setTextColor(textStartColor)
                endAnimationCallback()
            }
        })
        start()
    }
}

fun EditText.addTextChangeCallback(callback: (String) -> Unit) {
    this.addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            // This runs after every change, including programmatic setText calls, and always
            // passes the whole current text.
            callback(s?.toString().orEmpty())
        }
    })
}

fun EditText.setTextKeepCursorAtEnd(newText: String) {
    setText(newText)
    // The cursor is moved to the end after setText so typing continues after the new text.
    setSelection(length())
}

fun EditText.setDoneAction(action: (String) -> Unit = { this.clearFocus() }) {
    imeOptions = EditorInfo.IME_ACTION_DONE
    setOnEditorActionListener { v, actionId, event ->
        onEditorDone(action, v, actionId, event)
    }
}

private fun onEditorDone(action: (String) -> Unit, v: TextView, actionId: Int, event: KeyEvent?): Boolean {
    if (actionId == EditorInfo.IME_ACTION_DONE) {
        action(v.text?.toString().orEmpty())
    }
    // Returning false leaves the event unconsumed, so the system's default handling of the done
    // action still runs after the callback.
    return false
}

fun EditText.setImeActionWithLabel(label: Int? = null, action: ((String) -> Unit)? = null) {
    // Without an action, none of the IME settings or the listener are applied, and only the
    // line-limit watcher is added.
    action?.apply {
        label?.let {
            setImeActionLabel(context.getString(it), EditorInfo.IME_ACTION_DONE)
        }
        imeOptions = EditorInfo.IME_ACTION_DONE
        setRawInputType(InputType.TYPE_CLASS_TEXT) //No suggestions and AutoComplete
    }

    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

        override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

        override fun afterTextChanged(p0: Editable?) {
            layout?.let {
                // When the laid-out text needs more lines than maxLines, the last character of the
                // whole text is removed, whatever was just typed.
                if (it.lineCount > maxLines) text.delete(text.length - 1, text.length)
            }
        }
    })

    action?.also {
        setOnEditorActionListener { textView, actionId, event ->
            invokeOnDoneAction(it, textView, actionId, event)
        }
    }
}

private fun invokeOnDoneAction(action: (String) -> Unit, textView: TextView, actionId: Int, event: KeyEvent?): Boolean {
    var handled = false
    if (actionId == EditorInfo.IME_ACTION_DONE) {
        // This passes the text, then clears focus and hides the keyboard, and returns true so the
        // event counts as handled.
        action(textView.text?.toString().orEmpty())
        textView.clearFocus()
        textView.hideKeyboard()
        handled = true
    }
    return handled
}

/**
 * Passing null to setText shows an empty field.
 */
fun EditText.clearText() = setText(null)
