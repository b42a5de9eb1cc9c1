/*
 * Spinner adapter that inflates rows from the layout given at construction and shows each gender
 * name in black, or, for a null entry, the gender-field placeholder text in gray.
 */
package app.ui.gender

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter

import androidx.core.content.ContextCompat

import app.ui.binding.SingleTextBinding

import ru.mybox.app.R

class GenderSpinnerAdapter(
    context: Context,
    private val genders: Array<String?>,
    private val layoutResId: Int
) :
    ArrayAdapter<String?>(context, 0, genders) {
    override fun getCount(): Int {
        // The last element of genders is never shown: an array of four entries yields three rows.
        return genders.size - 1
    }
    /**
     * Rows are reused when the spinner passes convertView, so both branches set text and colour;
     * otherwise a recycled row could keep the other branch's style.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var convertView = convertView

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                layoutResId, parent, false
            )
        }

        val genderName: String? = getItem(position)

        val binding = SingleTextBinding.bind(convertView!!)

        if (genderName == null) {
            binding.textView.text = context.getString(R.string.settings_field_gender)
            binding.textView.setTextColor(ContextCompat.getColor(context, R.color.input_gray))
        } else {
            binding.textView.text = genderName
            binding.textView.setTextColor(ContextCompat.getColor(context, R.color.text_black))
        }

        return convertView
    }
}
