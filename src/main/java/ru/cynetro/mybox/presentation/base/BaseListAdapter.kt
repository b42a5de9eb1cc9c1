package ru.cynetro.mybox.presentation.base

import android.annotation.SuppressLint
import androidx.recyclerview.widget.RecyclerView

/**
 * A RecyclerView adapter over a plain list of items that its subclasses bind; a new list replaces
 * the old one whole.
 */
abstract class BaseListAdapter<T, VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {

    val items: MutableList<T> = mutableListOf()

    open fun getItem(position: Int): T = items[position]

    fun getItemAt(position: Int): T = getItem(position)

    override fun getItemCount(): Int = items.size

    @SuppressLint("NotifyDataSetChanged")
    open fun setItems(list: List<T>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    fun submitItems(list: List<T>) = setItems(list)

    fun submitList(list: List<T>) = setItems(list)

    fun clear() = setItems(emptyList())
}
