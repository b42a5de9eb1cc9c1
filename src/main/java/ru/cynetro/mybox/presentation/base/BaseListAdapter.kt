package ru.cynetro.mybox.presentation.base

import android.annotation.SuppressLint
import androidx.recyclerview.widget.RecyclerView

/**
 * A list adapter over a plain list of items: setting the items redraws the whole list.
 */
abstract class BaseListAdapter<T, VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {

    var items: List<T> = emptyList()
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    @JvmName("setItemList")
    fun setItems(list: List<T>) {
        items = list
    }

    fun getItem(position: Int): T = items[position]

    override fun getItemCount(): Int = items.size
}
