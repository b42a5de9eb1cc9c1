/*
 * Drives the main dashboard list, a single RecyclerView whose rows are DashboardItem values built
 * from a Dashboard: a review banner, specials, compilations, a repeat list, recommendations,
 * category headers and product cards. updateDashboard rebuilds the rows and the category map that
 * the category lookups read. Cart events refresh product rows through the inherited update and
 * also rebind the repeat and recommendation rows that contain that product. View types are Type
 * ordinals, so getItemViewType, onCreateViewHolder and the casts in onBindViewHolder must agree.
 * Horizontal rows keep their scroll offset in the shared ScrollStateHolder: they save it on
 * recycle and restore it on bind.
 */
package ru.cynetro.mybox.presentation.features.dashboard

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CartProductItemBinding
import app.ui.binding.CategoryTitleBinding
import app.ui.binding.CompilationsBinding
import app.ui.binding.RecommendationsBinding
import app.ui.binding.RepeatListBinding
import app.ui.binding.ReviewLinkCardBinding
import app.ui.binding.SpecialsBinding
import app.ui.binding.ViewCartProductItemBinding
import app.cart.CartRepository
import app.ui.extensions.gone
import app.ui.extensions.setAlphaByAvailability
import app.ui.extensions.setClickableIfAvailable
import app.ui.extensions.setProductCountWithWeight
import app.ui.extensions.setVisibleIf
import app.ui.extensions.visible
import repository.FavoritesRepository
import ru.cynetro.mybox.domain.analytics.BaseAnalytics
import ru.cynetro.mybox.domain.managers.PointReviewBannerManager
import ru.cynetro.mybox.domain.models.Category
import ru.cynetro.mybox.domain.models.Compilation
import ru.cynetro.mybox.domain.models.Dashboard
import ru.cynetro.mybox.domain.models.Order
import ru.cynetro.mybox.domain.models.ProductRecommendationsList
import ru.cynetro.mybox.domain.models.ProductShort
import ru.cynetro.mybox.domain.models.RepeatList
import ru.cynetro.mybox.domain.models.RepeatedItem
import ru.cynetro.mybox.domain.models.SpecialShort
import ru.cynetro.mybox.presentation.base.BaseProductsAdapter
import ru.cynetro.mybox.presentation.base.BaseViewHolder
import ru.cynetro.mybox.presentation.base.BaseViewHolder2
import ru.cynetro.mybox.presentation.features.dashboard.DashboardItem.CategoryItem
import ru.cynetro.mybox.presentation.features.dashboard.DashboardItem.CompilationsItem
import ru.cynetro.mybox.presentation.features.dashboard.DashboardItem.BigProductItem as ProductBigItem
import ru.cynetro.mybox.presentation.features.dashboard.DashboardItem.ProductItem
import ru.cynetro.mybox.presentation.features.dashboard.DashboardItem.RecommendationsItem
import ru.cynetro.mybox.presentation.features.dashboard.DashboardItem.RepeatListItem
import ru.cynetro.mybox.presentation.features.dashboard.DashboardItem.ReviewLinkItem
import ru.cynetro.mybox.presentation.features.dashboard.DashboardItem.SpecialsItem
import ru.cynetro.mybox.presentation.features.dashboard.DashboardItem.Type.CATEGORY
import ru.cynetro.mybox.presentation.features.dashboard.DashboardItem.Type.COMPILATIONS
import ru.cynetro.mybox.presentation.features.dashboard.DashboardItem.Type.PRODUCT
import ru.cynetro.mybox.presentation.features.dashboard.DashboardItem.Type.PRODUCT_BIG
import ru.cynetro.mybox.presentation.features.dashboard.DashboardItem.Type.RECOMMENDATIONS
import ru.cynetro.mybox.presentation.features.dashboard.DashboardItem.Type.REPEAT_LIST
import ru.cynetro.mybox.presentation.features.dashboard.DashboardItem.Type.REVIEW_LINK
import ru.cynetro.mybox.presentation.features.dashboard.DashboardItem.Type.SPECIALS
import app.scroll.ScrollStateHolder
import ru.cynetro.mybox.presentation.views.CartButton2
import ru.mybox.app.R
import app.scroll.BinderProvider
import app.scroll.ScrollStateBinder

/**
 * Product rows and the nested recommendation list use the cart and favorites repositories, so
 * quantities and favorite marks shown here are read at bind time rather than stored in the items.
 */
class DashboardAdapter(
    private val scrollStateHolder: ScrollStateHolder,
    private val pointReviewBannerManager: PointReviewBannerManager,
    favoritesRepository: FavoritesRepository,
    cartProvider: CartRepository,
) : BaseProductsAdapter<DashboardItem, RecyclerView.ViewHolder>(cartProvider, favoritesRepository) {

    /**
     * Some holders read this when they are created and others only when clicked. setCallbacks must
     * run before the first holders are created, or those rows keep null callbacks.
     */
    private var callbacks: Callbacks? = null
    /**
     * Filled by DashboardItem.buildItems on each updateDashboard. Its Int values are what
     * getCategoryCount and getCategoryPosition return, so both see only the last built feed.
     */
    private val categoriesMap: HashMap<Category, Int> = hashMapOf()
    /**
     * Looks for a header strictly before the position. With headers at 0 and 5, position 7 gives
     * the header at 5, but position 5 gives the header at 0. indexOf returns the first equal item,
     * so equal headers resolve to their first copy.
     */
    fun findCategoryBefore(position: Int): Category? {
        return items.findLast { it is CategoryItem && items.indexOf(it) < position }?.let {
            (it as CategoryItem).category
        }
    }

    /**
     * Returns 0 when neither the id nor any child of it is in the map.
     */
    fun getCategoryCount(categoryId: String): Int {
        // A direct key match wins, even if that category also has children in the map.
        val parent: Category? = categoriesMap.keys.find { it.id == categoryId }
        return if (parent == null) {
            //find last child
            val children = categoriesMap.filterKeys { it.parentCategory?.id == categoryId }
            // HashMap iteration follows hashing, not feed order, so which child counts as last
            // depends on the keys' hashes.
            return children.values.lastOrNull() ?: 0
        } else {
            categoriesMap[parent] ?: 0
        }
    }

    /**
     * The position of the category's header: a category with children is found by its first child
     * in the feed. Returns -1 when the category is not in the feed.
     */
    fun getCategoryPosition(categoryId: String): Int {
        // An exact id match is returned at once, even when children with larger or smaller values
        // also exist.
        categoriesMap.entries.firstOrNull { it.key.id == categoryId }?.let { return it.value }
        // For a parent with children at 12 and 20, this returns 12.
        return categoriesMap.entries.filter { it.key.parentCategory?.id == categoryId }.minOfOrNull { it.value } ?: -1
    }

    /** The category whose part of the feed holds the position (its header or its products). */
    fun getCategory(position: Int): Category? = findCategoryBefore(position + 1)

    /** The position of the first category header, or -1 when the feed has none. */
    fun getFirstCategoryPosition(): Int = items.indexOfFirst { it.type == CATEGORY }

    /**
     * Returns -1 when the feed has no specials row.
     */
    fun getSpecialsPosition(): Int {
        return items.indexOfFirst {
            it.type == SPECIALS
        }
    }

    /**
     * Order matters: the new items are installed first, then the positions gathered during
     * building update the counts, and finally the recommendation view flag is cleared so the next
     * time that row attaches it is logged again.
     */
    fun updateDashboard(dashboard: Dashboard) {
        // A fresh map for each update, so positions from an earlier dashboard never leak into this
        // one.
        val categoryPositions: HashMap<String, Int> = hashMapOf()
        val items = DashboardItem.buildItems(dashboard, categoriesMap, categoryPositions, pointReviewBannerManager)
        setItems(items)
        updateCategoryCounts(categoryPositions)
        recommendationsTracked = false
    }

    /**
     * Only the first recommendations row is checked. A change with no payload makes the whole row
     * bind again, which reloads its inner list and restores its scroll offset.
     */
    private fun updateRecommendationsForProduct(productId: String) {
        val recommendations = items.firstOrNull { it.type == DashboardItem.Type.RECOMMENDATIONS } as? DashboardItem.RecommendationsItem ?: return
        val found = recommendations.recommendations.products.any { it.id == productId }
        if (found) {
            val position = items.indexOf(recommendations)
            notifyItemChanged(position)
        }
    }

    /**
     * Same approach as for recommendations, but products are matched through each repeated item's
     * product id.
     */
    private fun updateRepeatListForProduct(productId: String) {
        val repeatList =
            items.firstOrNull { it.type == DashboardItem.Type.REPEAT_LIST } as? DashboardItem.RepeatListItem ?: return
        val found = repeatList.repeatList.items.any { it.product.id == productId }
        if (found) {
            val position = items.indexOf(repeatList)
            notifyItemChanged(position)
        }
    }

    /**
     * The inherited update handles plain product rows. The two nested rows are not covered by it,
     * so they are checked here by product id.
     */
    fun onCartItemAdded(productId: String) {
        updateCartItemAdded(productId)
        updateRepeatListForProduct(productId)
        updateRecommendationsForProduct(productId)
    }

    /**
     * Mirrors onCartItemAdded so removals reach the same rows.
     */
    fun onCartItemRemoved(productId: String) {
        updateCartItemRemoved(productId)
        updateRepeatListForProduct(productId)
        updateRecommendationsForProduct(productId)
    }

    /**
     * Each holder type maps to one item type through getItemViewType and onCreateViewHolder. A
     * holder bound to the wrong item class would throw ClassCastException on these casts.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ReviewLinkViewHolder -> {
                val item = getItem(position) as ReviewLinkItem
                holder.bind(Pair(item.order, item.reviewLink))
            }
            is SpecialsViewHolder -> {
                val item = getItem(position) as SpecialsItem
                holder.bind(item.specials)
            }
            is CompilationsViewHolder -> {
                val item = getItem(position) as CompilationsItem
                holder.bind(item.compilations)
            }
            is RepeatListViewHolder -> {
                val item = getItem(position) as RepeatListItem
                holder.bind(item.repeatList)
            }
            is RecommendationsViewHolder -> {
                val item = getItem(position) as RecommendationsItem
                holder.bind(item.recommendations)
            }
            is CategoryViewHolder -> {
                val item = getItem(position) as CategoryItem
                holder.bind(item.category)
            }
            is ProductBigViewHolder -> {
                val item = getItem(position) as ProductBigItem
                holder.bind(item.product)
            }
            is ProductViewHolder -> {
                val item = getItem(position) as ProductItem
                holder.bind(item.product)
            }
        }
    }

    /**
     * Only the two product card holders apply payloads themselves, so a cart count change or
     * favorite change updates just the button or the preview. Every other row goes to the
     * inherited handling.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        when (holder) {
            is ProductBigViewHolder -> {
                val item = getItem(position) as ProductBigItem
                holder.bindWithPayloads(item.product, payloads)
            }
            is ProductViewHolder -> {
                val item = getItem(position) as ProductItem
                holder.bindWithPayloads(item.product, payloads)
            }
            else -> super.onBindViewHolder(holder, position, payloads)
        }
    }

    /**
     * Any type without a holder fails fast here rather than showing an empty row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            REVIEW_LINK.ordinal -> ReviewLinkViewHolder(parent)
            SPECIALS.ordinal -> SpecialsViewHolder(parent)
            COMPILATIONS.ordinal -> CompilationsViewHolder(parent)
            REPEAT_LIST.ordinal -> RepeatListViewHolder(parent)
            RECOMMENDATIONS.ordinal -> RecommendationsViewHolder(parent)
            CATEGORY.ordinal -> CategoryViewHolder(parent)
            PRODUCT_BIG.ordinal -> ProductBigViewHolder(parent)
            PRODUCT.ordinal -> ProductViewHolder(parent)
            else -> error("Unknown view type: $viewType")
        }
    }

    /**
     * The enum ordinal is the view type, so a Type without a case in onCreateViewHolder reaches
     * the error branch.
     */
    override fun getItemViewType(position: Int): Int = getItem(position).type.ordinal

    fun setCallbacks(callbacks: Callbacks) {
        this.callbacks = callbacks
    }

    /**
     * Plain lambdas and nested callback objects handed down to the holders and inner adapters.
     * None of them are invoked by the adapter except through row clicks.
     */
    data class Callbacks(
        val reviewLinkCallbacks: ReviewLinkCallbacks,
        val specialCallback: (SpecialShort) -> Unit,
        val compilationCallback: (Compilation) -> Unit,
        val productCallback: (ProductShort) -> Unit,
        val repeatItemCallback: (RepeatedItem) -> Unit,
        val cartButton2Callbacks: CartButton2.Callbacks,
        val recommendationsCallbacks: RecommendationsAdapter.Callbacks,
    )

    /**
     * Shows the review banner; the Pair carries the order and the link passed to clickCallback.
     */
    inner class ReviewLinkViewHolder(parent: ViewGroup) : BaseViewHolder2<ReviewLinkCardBinding, Pair<Order, String>>(
        parent, R.layout.item_dashboard_review_link
    ) {
        override val binding: ReviewLinkCardBinding = ReviewLinkCardBinding.bind(itemView)
        init {
            // Reports the click for item.first, opens item.second through the callback, then drops
            // the banner from the list.
            itemView.setOnClickListener {
                pointReviewBannerManager.onMainScreenBannerClicked(item.first)
                callbacks?.reviewLinkCallbacks?.clickCallback?.invoke(item.second)
                removeReviewLinkItem()
            }
            // Dismissal reports to the manager and the callback before the banner row is removed.
            binding.dismissButton.setOnClickListener {
                pointReviewBannerManager.onMainScreenBannerDismissed()
                callbacks?.reviewLinkCallbacks?.dismissCallback?.invoke()
                removeReviewLinkItem()
            }
        }

        /**
         * Binding sets nothing; the bound pair is only read later by the click handlers.
         */
        override fun ReviewLinkCardBinding.onBind(item: Pair<Order, String>) {}

        /**
         * Looks the row up by type instead of using this holder's position. The index check means
         * a second tap after removal does nothing.
         */
        private fun removeReviewLinkItem() {
            val index = items.indexOfFirst {
                it.type == REVIEW_LINK
            }
            if (index >= 0) {
                items.removeAt(index)
                notifyItemRemoved(index)
            }
        }

    }

    /**
     * Limits the recommendation view event to one per dashboard update, however often the row
     * scrolls back into view.
     */
    private var recommendationsTracked = false

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        // The check happens when the view attaches, so it fires when the row actually appears on
        // screen, not when it is built.
        if (!recommendationsTracked && holder is RecommendationsViewHolder) {
            recommendationsTracked = true
            BaseAnalytics.withInstance {
                it.logViewRecommendation("catalog_recommendation")
            }
        }
    }

    /**
     * Holders that implement BinderProvider store their inner list's scroll state before reuse;
     * the matching restore happens in their onBind.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        (holder as? BinderProvider)?.binder?.save()
    }

    /**
     * Horizontal specials list whose inner clicks go to specialCallback, which is looked up at
     * click time.
     */
    inner class SpecialsViewHolder(parent: ViewGroup) : BaseViewHolder2<SpecialsBinding, List<SpecialShort>>(
        parent, R.layout.item_dashboard_special_list
    ), BinderProvider {
        private val layoutManager = SpecialsAdapter.LayoutManager(itemView.context)
        private val specialsAdapter = SpecialsAdapter()
        override val binding = SpecialsBinding.bind(itemView)
        /**
         * The fixed key means all specials rows share one saved scroll entry in the holder.
         */
        override val binder = object : ScrollStateBinder(scrollStateHolder, binding.recyclerViewSpecials) {
            override fun getKey(): String = "specials_list"
        }

        init {
            specialsAdapter.setCallback { callbacks?.specialCallback?.invoke(it) }
            binding.recyclerViewSpecials.layoutManager = layoutManager
            binding.recyclerViewSpecials.adapter = specialsAdapter
            // Turning nested scrolling off keeps the inner list from passing scroll gestures up to
            // the outer dashboard list.
            binding.recyclerViewSpecials.isNestedScrollingEnabled = false
        }

        override fun SpecialsBinding.onBind(item: List<SpecialShort>) {
            // With zero or one special the layout manager is told to use its default width instead
            // of its multi-item setting.
            layoutManager.setUseDefaultWidth(item.size <= 1)
            // Items are set before the restore, so the saved offset is applied to the current
            // contents.
            specialsAdapter.setItems(item)
            binder.restore()
        }
    }

    /**
     * Horizontal compilations list; a selected compilation goes to compilationCallback, which is
     * looked up at selection time.
     */
    inner class CompilationsViewHolder(parent: ViewGroup) : BaseViewHolder2<CompilationsBinding, List<Compilation>>(
        parent, R.layout.item_dashboard_compilation_list
    ), BinderProvider {
        private val compilationsAdapter = CompilationsAdapter()
        override val binding = CompilationsBinding.bind(itemView)
        override val binder = object : ScrollStateBinder(scrollStateHolder, binding.recyclerViewCompilations) {
            override fun getKey(): String = "compilations_list"
        }

        init {
            compilationsAdapter.setOnCompilationSelected {
                callbacks?.compilationCallback?.invoke(it)
            }
            binding.recyclerViewCompilations.adapter = compilationsAdapter
            binding.recyclerViewCompilations.isNestedScrollingEnabled = false
        }

        override fun CompilationsBinding.onBind(item: List<Compilation>) {
            compilationsAdapter.setItems(item)
            binder.restore()
        }
    }

    /**
     * Repeat list with its own cart-aware adapter. Its callbacks are copied once in init, so a
     * holder created before setCallbacks never receives them.
     */
    inner class RepeatListViewHolder(parent: ViewGroup) : BaseViewHolder2<RepeatListBinding, RepeatList>(
        parent, R.layout.item_dashboard_repeat_list
    ), BinderProvider {
        private val repeatListAdapter = RepeatListAdapter(cartProvider)
        override val binding = RepeatListBinding.bind(itemView)
        override val binder = object : ScrollStateBinder(scrollStateHolder, binding.repeatRecycler) {
            override fun getKey(): String = "repeat_list"
        }

        init {
            callbacks?.let {
                repeatListAdapter.setCallbacks(
                    RepeatListAdapter.Callbacks(it.repeatItemCallback, it.cartButton2Callbacks)
                )
            }
            binding.repeatRecycler.adapter = repeatListAdapter
            binding.repeatRecycler.isNestedScrollingEnabled = false
        }

        /**
         * An empty title from the data falls back to the default string resource.
         */
        override fun RepeatListBinding.onBind(list: RepeatList) {
            if (list.title.isEmpty()) {
                titleText.setText(R.string.dashboard_repeat_list)
            } else {
                titleText.text = list.title
            }
            repeatListAdapter.setItems(list.items)
            binder.restore()
        }
    }

    /**
     * Nested recommendations list sharing this adapter's cart and favorites repositories. Like the
     * repeat list, it picks up callbacks only when the holder is created.
     */
    inner class RecommendationsViewHolder(parent: ViewGroup) : BaseViewHolder2<RecommendationsBinding, ProductRecommendationsList>(
        parent, R.layout.item_dashboard_recommendations
    ), BinderProvider {
        private val recommendationsAdapter = RecommendationsAdapter(cartProvider, favoritesRepository)
        override val binding = RecommendationsBinding.bind(itemView)
        override val binder = object : ScrollStateBinder(scrollStateHolder, binding.recyclerView) {
            override fun getKey(): String = "recommendations"
        }

        init {
            callbacks?.recommendationsCallbacks?.let {
                recommendationsAdapter.setCallbacks(it)
            }
            binding.recyclerView.adapter = recommendationsAdapter
            binding.recyclerView.isNestedScrollingEnabled = false
        }

        /**
         * A blank title falls back to the default recommendations string, then the products are
         * shown and the scroll offset is restored.
         */
        override fun RecommendationsBinding.onBind(list: ProductRecommendationsList) {
            if (list.title.isEmpty()) {
                titleText.setText(R.string.dashboard_recommendations)
            } else {
                titleText.text = list.title
            }
            recommendationsAdapter.setItems(list.products)
            binder.restore()
        }
    }

    /**
     * A nested class, not inner, because it needs no adapter state, only the category title.
     */
    class CategoryViewHolder(parent: ViewGroup) : BaseViewHolder2<CategoryTitleBinding, Category>(
        parent, R.layout.item_dashboard_category
    ) {
        override val binding = CategoryTitleBinding.bind(itemView)
        override fun CategoryTitleBinding.onBind(item: Category) {
            textViewCategoryTitle.text = item.title
        }
    }

    /**
     * Large product card. The click listener reads callbacks when tapped, but the cart button's
     * callbacks are copied once in init.
     */
    inner class ProductBigViewHolder(parent: ViewGroup) : BaseViewHolder<ViewCartProductItemBinding, ProductShort, BaseProductsAdapter.Payloads>(
        parent, R.layout.item_product_2
    ) {
        override val binding = ViewCartProductItemBinding.bind(itemView)

        init {
            itemView.setOnClickListener {
                callbacks?.productCallback?.invoke(item)
            }
            binding.buttonCart.callbacks = callbacks?.cartButton2Callbacks
        }

        /**
         * Unavailable products are dimmed, are not clickable and show the disabled overlay. All
         * three depend only on the product passed in.
         */
        private fun bindProductContent(binding: ViewCartProductItemBinding, product: ProductShort) {
            itemView.setClickableIfAvailable(product)

            binding.productPreview.setAlphaByAvailability(product)
            binding.containerProductItemContent.setAlphaByAvailability(product)

            with(binding.productDisabled.root) {
                setVisibleIf { !product.activeAndAvailable }
            }
        }

        /**
         * The favorite state is read from the repository on every full bind, not taken from the
         * item.
         */
        private fun bindFavorite(binding: ViewCartProductItemBinding, product: ProductShort) {
            val favoriteItem = favoritesRepository.findFavoriteItem(product.id, null)
            binding.productPreview.updateFavorite(favoriteItem, false)
        }

        /**
         * A null itemsCount hides the count and weight line; otherwise it shows count and weight
         * together. The cart quantity comes from the repository, so a full rebind always reflects
         * the current cart.
         */
        override fun ViewCartProductItemBinding.onBind(product: ProductShort) {
            productPreview.showProductShort(product)
            textViewProductTitle.text = product.title
            product.itemsCount?.let {
                textViewProductCountAndWeight.setProductCountWithWeight(it, product.weight)
                textViewProductCountAndWeight.visible()
            } ?: textViewProductCountAndWeight.gone()
            bindProductContent(this, product)

            val productCount = cartProvider.getProductQuantity(product.id)
            buttonCart.bindProductShort(product, productCount)
            bindFavorite(this, product)
        }

        /**
         * Partial updates touch only the cart count or the favorite mark, leaving the rest of the
         * card as it was.
         */
        override fun ViewCartProductItemBinding.onBindPayload(payload: BaseProductsAdapter.Payloads) {
            when (payload) {
                is BaseProductsAdapter.Payloads.Payload -> buttonCart.setCount(payload.count)
                is BaseProductsAdapter.Payloads.FavoritePayload -> productPreview.updateFavorite(payload.favoriteItem, false)
            }
        }
    }

    /**
     * Regular product card, bound the same way as the large card but with a different layout and
     * overlay view.
     */
    inner class ProductViewHolder(parent: ViewGroup) : BaseViewHolder<CartProductItemBinding, ProductShort, BaseProductsAdapter.Payloads>(
        parent, R.layout.item_product
    ) {
        override val binding = CartProductItemBinding.bind(itemView)

        init {
            itemView.setOnClickListener {
                callbacks?.productCallback?.invoke(item)
            }
            binding.buttonCart.callbacks = callbacks?.cartButton2Callbacks
        }

        /**
         * Same availability rules as the large card: dim, block clicks and show the overlay when
         * the product is not active and available.
         */
        private fun bindProductContent(binding: CartProductItemBinding, product: ProductShort) {
            itemView.setClickableIfAvailable(product)

            binding.productPreview.setAlphaByAvailability(product)
            binding.containerProductItemContent.setAlphaByAvailability(product)

            with(binding.productDisabledOverlay.root) {
                setVisibleIf { !product.activeAndAvailable }
            }
        }

        private fun bindFavorite(binding: CartProductItemBinding, product: ProductShort) {
            val favoriteItem = favoritesRepository.findFavoriteItem(product.id, null)
            binding.productPreview.updateFavorite(favoriteItem, false)
        }

        /**
         * Same order as the large card: content, availability, cart quantity from the repository,
         * then favorite state.
         */
        override fun CartProductItemBinding.onBind(product: ProductShort) {
            productPreview.showProductShort(product)
            textViewProductTitle.text = product.title
            product.itemsCount?.let {
                textViewProductCountAndWeight.setProductCountWithWeight(it, product.weight)
                textViewProductCountAndWeight.visible()
            } ?: textViewProductCountAndWeight.gone()
            bindProductContent(this, product)

            val productCount = cartProvider.getProductQuantity(product.id)
            buttonCart.bindProductShort(product, productCount)
            bindFavorite(this, product)
        }

        /**
         * Payloads carry either a new cart count or a favorite item, and only the matching view is
         * updated.
         */
        override fun CartProductItemBinding.onBindPayload(payload: BaseProductsAdapter.Payloads) {
            when (payload) {
                is BaseProductsAdapter.Payloads.Payload -> buttonCart.setCount(payload.count)
                is BaseProductsAdapter.Payloads.FavoritePayload -> productPreview.updateFavorite(payload.favoriteItem, false)
            }
        }
    }

    /**
     * clickCallback receives the review link string from the bound pair; dismissCallback takes no
     * arguments.
     */
    data class ReviewLinkCallbacks(
        val clickCallback: (String) -> Unit,
        val dismissCallback: () -> Unit
    )
}
