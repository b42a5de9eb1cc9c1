/*
 * Shows paged transactions grouped by date. Each row from the PagingDataAdapter displays a
 * formatted date header above a nested list, and that list shows the date's transactions through
 * its own TransactionsAdapter.
 */
package app.transactions

import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import app.ui.binding.TransactionsBinding
import app.ui.extensions.DateFormatter
import app.ui.extensions.addItemSpacing
import diff.OrderDiffCallback
import ru.cynetro.mybox.domain.models.TransactionsWithDate
import ru.cynetro.mybox.presentation.base.BaseViewHolder2
import ru.mybox.app.R

class TransactionsWithDateAdapter(
    diffCallback: OrderDiffCallback
) : PagingDataAdapter<TransactionsWithDate, TransactionsWithDateAdapter.TransactionsWithDateViewHolder>(diffCallback.itemCallback()) {

    override fun onBindViewHolder(holder: TransactionsWithDateViewHolder, position: Int) {
        // getItem can return null, for example for placeholders, and such positions are not bound.
        getItem(position)?.let { holder.bind(it) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TransactionsWithDateViewHolder {
        return TransactionsWithDateViewHolder(parent)
    }

    class TransactionsWithDateViewHolder(parent: ViewGroup) :
        BaseViewHolder2<TransactionsBinding, TransactionsWithDate>(parent, R.layout.item_transactions_with_date) {

        override val binding = TransactionsBinding.bind(itemView)
        private val transactionsAdapter = TransactionsAdapter()

        /**
         * The inner adapter and spacing are set once per holder here, so rebinding only swaps
         * items and never adds spacing again; nested scrolling is off so the outer list handles
         * scrolling.
         */
        init {
            binding.transactionsList.run {
                adapter = transactionsAdapter
                isNestedScrollingEnabled = false
                addItemSpacing(R.dimen.item_spacing_16)
            }
        }

        override fun TransactionsBinding.onBind(item: TransactionsWithDate) {
            apply {
                transactionDate.text = DateFormatter.formatDate(item.date)
                transactionsAdapter.setItems(item.transactions)
            }
        }
    }
}
