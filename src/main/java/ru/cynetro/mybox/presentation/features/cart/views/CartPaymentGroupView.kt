/*
 * Shows the chosen payment method and, for cash, chips for the banknote the customer will pay
 * with. setActionCallbacks wires the edit button and the chips and records whether the chips can
 * be used. setPaymentMethod then picks a child of the switcher by payment type. It shows the chip
 * group only when the chips are wired and the type is cash, so callbacks must be set before the
 * method. setParams restores which chip is checked.
 */
package ru.cynetro.mybox.presentation.features.cart.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import params.CheckoutParams
import app.ui.binding.CartGroupPaymentBinding
import app.ui.extensions.setVisibleIf
import ru.cynetro.mybox.domain.models.PaymentCard
import ru.cynetro.mybox.domain.models.PaymentMethod
import ru.cynetro.mybox.domain.models.PaymentType
import ru.cynetro.mybox.domain.models.common.Price
import ru.mybox.app.R

class CartPaymentGroupView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = CartGroupPaymentBinding.inflate(LayoutInflater.from(context), this, true)
    private var paymentMethod: PaymentMethod? = null
    /**
     * True only while a price callback is wired, and read by setPaymentMethod to decide whether
     * the chips appear.
     */
    private var priceSelectable: Boolean = false

    fun setActionCallbacks(editCallback: (PaymentMethod?) -> Unit, priceCallback: ((Price?) -> Unit)?) {
        binding.paymentEditButton.setOnClickListener {
            // Reads the field at click time, so it sends the latest method given to
            // setPaymentMethod, or null if none has been set yet.
            editCallback(paymentMethod)
        }
        if (priceCallback != null) {
            // The no-change chip sends null, and each other chip sends a fixed amount in RUR; for
            // example, the 1000 chip sends Price(1000, "RUR").
            binding.cashChipNoChange.setOnClickListener { priceCallback(null) }
            binding.cashChip500.setOnClickListener { priceCallback(Price(500, "RUR")) }
            binding.cashChip1000.setOnClickListener { priceCallback(Price(1000, "RUR")) }
            binding.cashChip2000.setOnClickListener { priceCallback(Price(2000, "RUR")) }
            binding.cashChip5000.setOnClickListener { priceCallback(Price(5000, "RUR")) }
            priceSelectable = true
        } else {
            priceSelectable = false
        }
    }

    fun setParams(params: CheckoutParams) {
        // Any tip value other than the four chip amounts, including a missing tip, checks the
        // no-change chip.
        when (params.tip?.value) {
            5000 -> binding.cashChip5000.isChecked = true
            2000 -> binding.cashChip2000.isChecked = true
            1000 -> binding.cashChip1000.isChecked = true
            500 -> binding.cashChip500.isChecked = true
            else -> binding.cashChipNoChange.isChecked = true
        }
    }

    fun setPaymentMethod(paymentMethod: PaymentMethod) {
        this.paymentMethod = paymentMethod
        val type = paymentMethod.paymentType

        when (type) {
            PaymentType.CASH -> {
                binding.paymentMethodTitle.setText(R.string.payment_method_cash_title)
                // Child 1 shows a plain title, child 0 shows the card's title and masked number,
                // and children 2 and 3 are the two wallet layouts.
                binding.paymentMethodView.displayedChild = 1
            }

            PaymentType.CARD_ONLINE -> paymentMethod.paymentCard.apply {
                // An online card payment with no saved card falls back to the plain title view.
                if (this == null) {
                    binding.paymentMethodTitle.text = resources.getString(R.string.payment_method_card_online_title)
                    binding.paymentMethodView.displayedChild = 1
                } else {
                    binding.paymentMethodCardTitle.text = PaymentCard.formattedCardTitle(this, resources, false)
                    binding.paymentMethodCardNumber.text = PaymentCard.maskedCardNumber(this, resources)
                    binding.paymentMethodView.displayedChild = 0
                }
            }

            PaymentType.CARD -> {
                binding.paymentMethodTitle.setText(R.string.payment_method_card_title)
                binding.paymentMethodView.displayedChild = 1
            }

            PaymentType.GOOGLE_PAY -> {
                binding.paymentMethodView.displayedChild = 2
            }

            PaymentType.YANDEX_PAY -> {
                binding.paymentMethodView.displayedChild = 3
            }

            else -> {}
        }

        // Evaluated on each call, so switching from cash to another type hides the chips again.
        binding.cashChipGroup.setVisibleIf { this.priceSelectable && type == PaymentType.CASH }

        binding.paymentEditButton.setVisibleIf { paymentMethod.editable }
        binding.onlyOnlineHint.setVisibleIf { paymentMethod.onlyOnlinePaymentsHint }
    }

    companion object
}
