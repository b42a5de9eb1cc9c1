/*
 * Keeps a list of categories plus the id of the selected one. setSelected stores that id and
 * rebinds every row. Each holder marks its chip when its item's id matches and passes taps to
 * onItemClick.
 */
package categories

import android.view.ViewGroup
import app.ui.binding.CategoryFilterItemBinding
import ru.cynetro.mybox.domain.models.CategoryShort
import ru.cynetro.mybox.presentation.base.BaseListAdapter
import ru.cynetro.mybox.presentation.base.BaseViewHolder2
import ru.mybox.app.R

/**
 * The dashboard's sticky category strip: one chip a category, the selected one marked, a tap
 * reported through [onItemClick].
 */
class CategoryFilterAdapter : BaseListAdapter<CategoryShort, CategoryFilterAdapter.CategoryViewHolder>() {

    var onItemClick: (CategoryShort) -> Unit = {}

    /**
     * Only the id is kept, so the mark follows any category with the same id even after the list
     * is replaced; null marks no chip.
     */
    private var selectedId: String? = null

    fun setSelected(category: CategoryShort?) {
        selectedId = category?.id
        // Rebinds every row, because the chip that was selected and the one newly selected can be
        // anywhere in the list.
        notifyItemRangeChanged(0, itemCount)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = CategoryViewHolder(parent)

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    inner class CategoryViewHolder(parent: ViewGroup) :
        BaseViewHolder2<CategoryFilterItemBinding, CategoryShort>(parent, R.layout.category_filter_item) {

        override val binding: CategoryFilterItemBinding = CategoryFilterItemBinding.bind(itemView)

        init {
            // The listener is set once per holder and reads the holder's item at tap time, so a
            // reused holder reports the category it shows now.
            itemView.setOnClickListener { onItemClick(item) }
        }

        override fun CategoryFilterItemBinding.onBind(item: CategoryShort) {
            textCategory.text = item.title
            textCategory.isSelected = item.id == selectedId
        }
    }
}
