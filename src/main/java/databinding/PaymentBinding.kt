/*
 * Holds the four child views of the payment screen's root LinearLayout, looked up once by id, so
 * callers reach the header, card item, checkout button and license text without repeated lookups;
 * getRoot hands back that same root.
 */
package databinding

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.yandex.pay.core.ui.views.CardItemView
import com.yandex.pay.core.ui.views.CheckoutButton
import com.yandex.pay.core.ui.views.HeaderView
import ru.mybox.app.R

/**
 * The views of the payment screen (layout `payment`).
 */
internal class PaymentBinding private constructor(
    private val rootView: LinearLayout,
    val telnotiaHeaderView: HeaderView,
    val telnotiaCardItem: CardItemView,
    val telnotiaCheckoutButton: CheckoutButton,
    val telnotiaLicenseAgreementText: TextView,
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * The view must be the layout's root LinearLayout, or the cast throws ClassCastException.
         */
        fun bind(view: View): PaymentBinding = PaymentBinding(
            view as LinearLayout,
            view.findViewById(R.id.telnotiaHeaderView),
            view.findViewById(R.id.telnotiaCardItem),
            view.findViewById(R.id.telnotiaCheckoutButton),
            view.findViewById(R.id.telnotiaLicenseAgreementText),
        )
    }
}
