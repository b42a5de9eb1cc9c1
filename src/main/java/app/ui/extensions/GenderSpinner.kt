/*
 * Binds a Spinner to the Gender enum. It builds one label per Gender from its title resource and
 * adds a trailing null entry. It then sets the adapter, preselects the initial value or the
 * trailing entry, and sends only real Gender picks to the callback.
 */
package app.ui.extensions

import android.view.View
import android.widget.AdapterView
import android.widget.Spinner
import androidx.annotation.LayoutRes
import app.ui.gender.GenderSpinnerAdapter
import ru.cynetro.mybox.domain.models.Gender

/**
 * Поведение для спиннера пола
 */
fun Spinner.setupGenderSpinner(
    initialGender: Gender?,
    @LayoutRes textViewResId: Int,
    onGenderSelectedCallback: (Gender) -> Unit
) {
    // The trailing null item is the no-selection slot. Its index equals Gender.values().size,
    // which is also genderItems.lastIndex.
    val genderItems = arrayOf(*Gender.values().map { context.getString(it.titleResId) }.toTypedArray(), null)
    val adapter = GenderSpinnerAdapter(context, genderItems, textViewResId)

    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
    this.adapter = adapter

    // With two genders, a null initialGender selects index 2, the null slot.
    setSelection(initialGender?.ordinal ?: Gender.values().size)

    onItemSelectedListener = object : AdapterView.OnItemSelectedListener {

        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            // Positions below lastIndex map directly to Gender ordinals. Picking the trailing null
            // slot never invokes the callback.
            if (position < genderItems.lastIndex) {
                onGenderSelectedCallback(
                    Gender.values()[position]
                )
            }
        }

        override fun onNothingSelected(parent: AdapterView<*>?) {}
    }
}
