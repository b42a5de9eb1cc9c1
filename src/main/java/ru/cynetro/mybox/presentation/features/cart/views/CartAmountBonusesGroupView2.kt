/*
 * Renders an alternative layout of the same bonus and promo-code block, driven by the base class's
 * decisions. It has no separate not-registered state, and the normal bonuses state shows no
 * balance. Returning true from getHideBonusesWhenNotAvailable makes the base class hide bonuses
 * entirely in cart and checkout when the balance is zero or less. Taps are taken by whole-row
 * clickable views.
 */
package ru.cynetro.mybox.presentation.features.cart.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import app.ui.binding.CartGroupAmountBonusesBinding2
import app.ui.extensions.gone
import app.ui.extensions.visible

import ru.cynetro.mybox.domain.models.Promocode
import ru.mybox.app.R

class CartAmountBonusesGroupView2 @JvmOverloads constructor(
    context: Context,
    set: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CartAmountBonusesGroupViewBase(context, set, defStyleAttr) {

    private val binding = CartGroupAmountBonusesBinding2.inflate(LayoutInflater.from(context), this, true)

    /**
     * With true, available 0 and selected 50 hides bonuses instead of showing the selection,
     * because the base class checks the balance first.
     */
    override fun getHideBonusesWhenNotAvailable(): Boolean = true

    private fun visible(view: View) = view.visible()

    private fun gone(view: View) = view.gone()

    /**
     * Ignores both arguments and only switches back from the selected group to the normal group.
     */
    override fun updateBonusesState(available: Int, isRegistered: Boolean) {
        visible(binding.groupBonusesNormal)
        gone(binding.groupBonusesSelected)
    }

    override fun showSelectedBonuses(selected: Int) {
        // A selection of 50 shows "- 50".
        binding.textViewBonusesSelectedCount.text = "- $selected"
        gone(binding.groupBonusesNormal)
        visible(binding.groupBonusesSelected)
    }

    override fun showSelectedBonusesWithEdit(selected: Int) {
        showSelectedBonuses(selected = selected)
        // Hides the edit button after the selected state is shown. Nothing in this class makes it
        // visible again.
        gone(binding.buttonBonusesSelectedActionEdit)
    }

    override fun showPromocodeNormal() {
        visible(binding.groupPromocodeNormal)
        gone(binding.groupPromocodeSelected)
    }

    override fun showSelectedPromocode(promocode: Promocode) {
        // Uses a different title resource from the other variant, filled with the code or an empty
        // string.
        binding.textViewPromocodeSelectedTitle.text = resources.getString(
            R.string.cart_group_amount_promocode_2_selected_title,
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
        // The bonuses row and the selected-state edit button both open bonus selection. This
        // layout has no info action wired, so clickBonusesInfo is never called here.
        binding.viewBonusesClickable.setOnClickListener { callbacks.clickBonusesSelect() }
        binding.buttonBonusesSelectedActionEdit.setOnClickListener { callbacks.clickBonusesSelect() }
        binding.viewPromocodeClickable.setOnClickListener { callbacks.clickPromocode() }
        binding.viewPromocodeSelectedClickable.setOnClickListener { callbacks.clickPromocode() }
        binding.buttonPromocodeSelectedActionEdit.setOnClickListener { callbacks.clickPromocode() }
    }

    override fun hideBonuses() {
        // Hides the whole bonuses block. Nothing in this class shows it again.
        gone(binding.groupBonuses)
    }

    override fun hidePromocode() {
        gone(binding.groupPromocode)
    }
}
