package ru.cynetro.mybox.presentation.base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * A row inflated from its layout into the list: bind() keeps the item and draws it through the
 * row's binding (onBind or bindView, whichever the row overrides).
 */
abstract class BaseViewHolder<B : ViewBinding, T>(parent: ViewGroup, @LayoutRes layoutRes: Int) :
    RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)) {

    abstract val binding: B

    private var boundItem: T? = null

    /**
     * The item last bound to this row.
     */
    @Suppress("UNCHECKED_CAST")
    val item: T get() = boundItem as T

    fun bind(item: T) {
        boundItem = item
        binding.onBind(item)
        bindView(binding, item)
    }

    fun bindItem(item: T) = bind(item)

    protected open fun B.onBind(item: T) {}

    protected open fun bindView(binding: B, item: T) {}
}
