/*
 * Binds a flat list of Transaction items to item_transaction rows. The adapter only creates
 * holders and passes each one the item at its position. The holder's onBind sets the title, expiry
 * subtitle, amount and icon, and it hides an optional view when its field is null.
 */
package app.transactions

import android.view.ViewGroup
import app.ui.binding.TransactionItemBinding
import app.ui.extensions.DateFormatter
import app.ui.extensions.getColorCompat
import app.ui.extensions.gone
import app.ui.extensions.loadImage
import app.ui.extensions.visible
import ru.cynetro.mybox.data.remote.entity.TransactionType
import ru.cynetro.mybox.domain.models.Transaction
import ru.cynetro.mybox.presentation.base.BaseListAdapter
import ru.cynetro.mybox.presentation.base.BaseViewHolder2
import ru.mybox.app.R

class TransactionsAdapter : BaseListAdapter<Transaction, TransactionsAdapter.TransactionViewHolder>() {

    override fun onBindViewHolder(holder: TransactionViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TransactionViewHolder {
        return TransactionViewHolder(parent)
    }

    class TransactionViewHolder(parent: ViewGroup) :
        BaseViewHolder2<TransactionItemBinding, Transaction>(parent, R.layout.item_transaction) {

        override val binding = TransactionItemBinding.bind(itemView)

        override fun TransactionItemBinding.onBind(item: Transaction) {
            // resources.run lets getString resolve against the item view's resources.
            itemView.resources.run {
                // A null or blank order number falls back to the description; otherwise the number
                // is placed into the bonuses_history_item_title string.
                item.orderNumber.let { orderNumber ->
                    if (orderNumber.isNullOrBlank()) {
                        textViewTransactionTitle.text = item.description
                    } else {
                        textViewTransactionTitle.text =
                            getString(R.string.bonuses_history_item_title, orderNumber)
                    }
                }

                // Holders are recycled, so when expiresIn is null the subtitle text is cleared and
                // the view hidden; otherwise text from a previous item would remain.
                item.expiresIn?.let { expiresIn ->
                    textViewTransactionSubtitle.text = getString(
                        R.string.bonuses_history_item_expire_in,
                        DateFormatter.formatDateTime(expiresIn)
                    )
                    textViewTransactionSubtitle.visible()
                } ?: run {
                    textViewTransactionSubtitle.text = ""
                    textViewTransactionSubtitle.gone()
                }

                // The amount view stays visible for any non-null amount. Only ENROLMENT (green)
                // and WRITEOFF (tomato) get text and a colour; any other type shows empty text.
                item.amount?.let { amount ->
                    when (item.type) {
                        TransactionType.ENROLMENT -> {
                            textViewTransactionValue.text =
                                getString(R.string.bonuses_history_enrolment, amount)
                            textViewTransactionValue.setTextColor(this.getColorCompat(R.color.text_green))
                        }
                        TransactionType.WRITEOFF -> {
                            textViewTransactionValue.text =
                                getString(R.string.bonuses_history_writeoff, amount)
                            textViewTransactionValue.setTextColor(this.getColorCompat(R.color.tomato))
                        }
                        else -> textViewTransactionValue.text = ""
                    }
                    textViewTransactionValue.visible()
                } ?: run {
                    textViewTransactionValue.text = ""
                    textViewTransactionValue.gone()
                }

                // Without an icon URL the image view is hidden, not cleared.
                item.iconUrl?.let { iconUrl ->
                    imageViewTransactionIcon.loadImage(iconUrl)
                    imageViewTransactionIcon.visible()
                } ?: imageViewTransactionIcon.gone()
            }
        }
    }
}
