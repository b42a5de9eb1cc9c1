/*
 * Renders the bonus-points row and the promo-code row for the base class, which decides which
 * state applies and calls these overrides. Bonuses have three groups that the overrides switch
 * between: not registered, normal (balance plus a use action), and selected. Returning false from
 * getHideBonusesWhenNotAvailable keeps the bonuses row visible even with a zero balance; a
 * registered user then sees the use action dimmed. setCallbacks routes several controls to the
 * same BonusesCallbacks function.
 */
package ru.cynetro.mybox.presentation.features.cart.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import app.ui.binding.CartGroupAmountBonusesBinding
import app.ui.extensions.formatInteger
import app.ui.extensions.gone
import app.ui.extensions.visible

import ru.cynetro.mybox.domain.models.Promocode
import ru.mybox.app.R

class CartAmountBonusesGroupView @JvmOverloads constructor(
    context: Context,
    set: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CartAmountBonusesGroupViewBase(context, set, defStyleAttr) {

    companion object

    private fun visible(view: View) = view.visible()

    private fun gone(view: View) = view.gone()

    private val binding = CartGroupAmountBonusesBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * With false, the base class never hides bonuses because of the balance. For example,
     * available 0, selected 0 and registered shows the normal group with a dimmed use action.
     */
    override fun getHideBonusesWhenNotAvailable(): Boolean = false

    private fun setNotRegisteredInPLState(available: Int) {
        binding.textViewBonusesNotRegisteredCount.text = formatInteger(available, false)
        visible(binding.groupBonusesNotRegistered)
        gone(binding.groupBonusesNormal)
        gone(binding.groupBonusesSelected)
    }

    private fun setRegisteredInPLState(available: Int) {
        val hasBonuses = available > 0
        binding.textViewBonusesAvailableCount.text = formatInteger(available, false)
        // Fades and disables the use action when the balance is zero or negative. Android's
        // setOnClickListener marks a view clickable again, so this flag only holds if setCallbacks
        // ran before this call.
        binding.textViewBonusesActionUse.setAlpha(if (hasBonuses) 1.0f else 0.3f)
        binding.textViewBonusesActionUse.isClickable = hasBonuses
        gone(binding.groupBonusesNotRegistered)
        visible(binding.groupBonusesNormal)
        gone(binding.groupBonusesSelected)
    }

    override fun updateBonusesState(available: Int, isRegistered: Boolean) {
        if (isRegistered) setRegisteredInPLState(available)
        else setNotRegisteredInPLState(available)
    }

    override fun showSelectedBonuses(selected: Int) {
        // A selection of 150 shows "- 150".
        binding.textViewBonusesSelectedCount.text = "- $selected"
        // Only the normal group is hidden, so the not-registered group keeps whatever visibility
        // it already had.
        gone(binding.groupBonusesNormal)
        visible(binding.groupBonusesSelected)
    }

    override fun showSelectedBonusesWithEdit(selected: Int) {
        showSelectedBonuses(selected = selected)
        // Hides the edit button after the selected state is shown. Nothing in this class makes
        // that button visible again.
        gone(binding.buttonBonusesSelectedActionEdit)
    }

    override fun showPromocodeNormal() {
        visible(binding.groupPromocodeNormal)
        gone(binding.groupPromocodeSelected)
    }

    override fun showSelectedPromocode(promocode: Promocode) {
        // Formats the title resource with the code, using an empty string when the code is null.
        binding.textViewPromocodeSelectedTitle.text = resources.getString(
            R.string.cart_group_amount_promocode_1_selected_title,
            promocode.code ?: ""
        )
        binding.textViewPromocodeSelectedDescription.text = promocode.description
        gone(binding.groupPromocodeNormal)
        visible(binding.groupPromocodeSelected)
    }

    override fun showSelectedPromocodeWithEdit(promocode: Promocode) {
        showSelectedPromocode(promocode = promocode)
        gone(binding.buttonPromocodeSelectedActionEdit)
    }

    override fun setCallbacks(callbacks: BonusesCallbacks) {
        // Both the use action and the selected-state edit button open bonus selection. The enter
        // action, the edit button and the selected row all open the promo-code flow.
        binding.textViewBonusesActionUse.setOnClickListener { callbacks.clickBonusesSelect() }
        binding.textViewBonusesNotRegisteredActionWhatItIs.setOnClickListener { callbacks.clickBonusesInfo() }
        binding.buttonBonusesSelectedActionEdit.setOnClickListener { callbacks.clickBonusesSelect() }
        binding.textViewPromocodeActionEnter.setOnClickListener { callbacks.clickPromocode() }
        binding.buttonPromocodeSelectedActionEdit.setOnClickListener { callbacks.clickPromocode() }
        binding.viewPromocodeSelectedClickable.setOnClickListener { callbacks.clickPromocode() }
    }

    override fun hideBonuses() {
        // Hides the whole bonuses block. Nothing in this class shows it again.
        gone(binding.groupBonuses)
    }

    override fun hidePromocode() {
        gone(binding.groupPromocode)
    }
}
