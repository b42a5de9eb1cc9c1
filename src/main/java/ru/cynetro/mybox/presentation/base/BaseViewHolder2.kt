package ru.cynetro.mybox.presentation.base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * A view holder that inflates its row layout, keeps its view binding and the item it shows last.
 * Subclasses bind in bind(binding, item), bindItem(binding, item) or binding.onBind(item); the
 * adapter calls bind(item) or bindItem(item).
 */
abstract class BaseViewHolder2<B : ViewBinding, T>(parent: ViewGroup, @LayoutRes layoutRes: Int) :
    RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)) {

    abstract val binding: B

    private var boundItem: T? = null

    /** The item bound last; reading it before the first bind throws. */
    @Suppress("UNCHECKED_CAST")
    val item: T
        get() = boundItem ?: throw IllegalStateException("No item bound yet")

    open fun bind(binding: B, item: T) {}

    open fun bindItem(binding: B, item: T) {}

    open fun B.onBind(item: T) {}

    fun bindItem(item: T) {
        boundItem = item
        bind(binding, item)
        bindItem(binding, item)
        binding.onBind(item)
    }

    fun bind(item: T) = bindItem(item)

    fun getBoundItem(): T = item

    fun currentItem(): T = item

    val currentItem: T get() = item
}
