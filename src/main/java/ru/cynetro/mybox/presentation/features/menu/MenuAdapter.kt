/*
 * Builds the menu grid from a list of Items, which always starts with a single specials tile
 * followed by one tile per category. getItemViewType maps each item class to a view type,
 * onCreateViewHolder creates the matching holder, and onBindViewHolder casts the item to the type
 * that holder expects. Clicks go through the Callbacks held by the adapter. Until setCallbacks is
 * called, clicks do nothing.
 */
package ru.cynetro.mybox.presentation.features.menu

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.MenuCategoryBinding
import app.ui.binding.MenuSpecialsBinding
import app.ui.extensions.loadImage
import ru.cynetro.mybox.domain.models.CategoryShort
import ru.cynetro.mybox.presentation.base.BaseListAdapter
import ru.cynetro.mybox.presentation.base.BaseViewHolder2
import ru.mybox.app.R

class MenuAdapter : BaseListAdapter<MenuAdapter.Item, RecyclerView.ViewHolder>() {

    /**
     * Item is sealed, so the when in getItemViewType covers every subtype without an else branch.
     */
    sealed class Item {
        data class SpecialsItem(
            val title: String,
            val icon: String
        ) : Item()

        class CategoryItem(
            val category: CategoryShort
        ) : Item()

        companion object
    }

    class Callbacks(
        val clickSpecials: () -> Unit,
        val clickCategory: (CategoryShort) -> Unit
    )

    companion object {
        const val VIEW_TYPE_SPECIALS = 0
        const val VIEW_TYPE_CATEGORY = 1

        /**
         * The specials tile is placed at index 0. For example, two categories give three items:
         * specials, then the categories in input order. An empty list gives only the specials
         * item.
         */
        fun createItems(categories: List<CategoryShort>, specialsTitle: String, specialsIcon: String): List<Item> {
            return listOf(Item.SpecialsItem(specialsTitle, specialsIcon)) + categories.map { Item.CategoryItem(it) }
        }
    }

    /**
     * This stays null until setCallbacks runs. The safe calls in the holders then skip any click.
     */
    private var callbacks: Callbacks? = null

    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is Item.SpecialsItem -> VIEW_TYPE_SPECIALS
        is Item.CategoryItem -> VIEW_TYPE_CATEGORY
    }

    /**
     * The else branch is reached only for a viewType other than the two constants returned by
     * getItemViewType.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_SPECIALS -> SpecialsViewHolder(parent)
            VIEW_TYPE_CATEGORY -> CategoryViewHolder(parent)
            else -> throw IllegalStateException("Unknown view type = $viewType")
        }
    }

    /**
     * The casts rely on getItemViewType and onCreateViewHolder pairing each item class with its
     * holder. A holder of any other type is left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is SpecialsViewHolder -> holder.bindItem(getItem(position) as Item.SpecialsItem)
            is CategoryViewHolder -> holder.bindItem(getItem(position) as Item.CategoryItem)
        }
    }

    fun setCallbacks(callbacks: Callbacks) {
        this.callbacks = callbacks
    }

    /**
     * The holder is inner, so it reads the adapter's callbacks field when clicked, and callbacks
     * set after holders exist still take effect.
     */
    inner class SpecialsViewHolder(parent: ViewGroup) :
        BaseViewHolder2<MenuSpecialsBinding, Item.SpecialsItem>(parent, R.layout.item_menu_specials) {

        override val binding: MenuSpecialsBinding = MenuSpecialsBinding.bind(itemView)

        init {
            // The listener is attached once, when the holder is created, not on every bind.
            binding.root.setOnClickListener {
                callbacks?.clickSpecials?.invoke()
            }
        }

        override fun MenuSpecialsBinding.onBind(item: Item.SpecialsItem) {
            title.text = item.title
            icon.loadImage(item.icon, true)
        }
    }

    inner class CategoryViewHolder(parent: ViewGroup) :
        BaseViewHolder2<MenuCategoryBinding, Item.CategoryItem>(parent, R.layout.item_menu_category) {

        override val binding: MenuCategoryBinding = MenuCategoryBinding.bind(itemView)

        init {
            binding.root.setOnClickListener {
                // The category is read from currentItem when clicked rather than captured here,
                // because this listener outlives individual binds.
                callbacks?.clickCategory?.invoke(currentItem.category)
            }
        }

        override fun MenuCategoryBinding.onBind(item: Item.CategoryItem) {
            val category = item.category
            title.text = category.title
            icon.loadImage(category.iconUrl, true)
        }
    }

}
