/*
 * Adapts CardsListContract to a RecyclerView. show hands the item states and the presenter to a
 * private adapter, then rebinds everything. Each row is a CardItemView that the presenter fills in
 * onBindViewHolder.
 */
package com.yandex.pay.core.ui.views

import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.yandex.pay.core.ui.views.presenters.CardItemPresenter
import views.CardsListContract

/**
 * The card list of the sheet on a recycler view: one [CardItemView] per item.
 */
internal class CardsListView(private val recyclerView: RecyclerView) : CardsListContract {

    private val adapter = Adapter()

    init {
        // Replaces any layout manager and adapter already set on the recycler view with a vertical
        // list and this adapter.
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.adapter = adapter
    }

    override fun show(items: List<CardItemPresenter.CardItemState>, presenter: CardItemPresenter) {
        adapter.presenter = presenter
        adapter.items = items
        // Every show rebinds the whole list, since the old and new states are never compared.
        adapter.notifyDataSetChanged()
    }

    private class Holder(val view: CardItemView) : RecyclerView.ViewHolder(view)

    private class Adapter : RecyclerView.Adapter<Holder>() {
        var items: List<CardItemPresenter.CardItemState> = emptyList()
        var presenter: CardItemPresenter? = null

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
            Holder(CardItemView(parent.context).apply {
                // Each row spans the list's width and is as tall as its content.
                layoutParams = RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                )
            })

        override fun onBindViewHolder(holder: Holder, position: Int) {
            // Before the first show the presenter is null and the list empty, so nothing is bound.
            presenter?.present(items[position], holder.view)
        }

        override fun getItemCount(): Int = items.size
    }
}
