/*
 * Holds a product's full details, with hand-written Parcelable support, DiffItem comparison and
 * properties derived from its composition groups. The Parcel constructor must read fields in
 * exactly the order writeToParcel writes them. Each nullable non-string field is preceded by a 0/1
 * presence int, and each list by its size. The composition accessors return the first group of a
 * given CompositionType. getSelectedCompositionAsText matches the chosen composition items against
 * the switch, multi-switch and countable groups to build a display string.
 */
package ru.cynetro.mybox.domain.models

import android.os.Parcel
import android.os.Parcelable

import diff.DiffItem

import ru.cynetro.mybox.data.remote.entity.ProductSelectionType
import ru.cynetro.mybox.domain.models.common.Color
import ru.cynetro.mybox.domain.models.common.Price
import kotlinx.parcelize.parcelableCreator

/**
 * Data-class equality compares every constructor property, including the lists, and
 * areContentsTheSame relies on it.
 */
data class ProductDetail(
    val id: String,
    val title: String,
    val description: String?,
    val type: ProductType?,
    val imageUrl: String?,
    val color: Color?,
    val price: Price,
    val specialPrice: Price?,
    val weight: Int,
    val itemsCount: Int?,
    val selectionTypes: List<ProductSelectionType>?,
    val markers: List<ProductMarker>,
    val defaultComposition: List<ProductCompositionItem>,
    val constructorComposition: List<CompositionGroup>,
    val nutritionFacts: NutritionFacts?,
    val active: Boolean,
    val availableForOrder: Boolean,
    val category: CategoryShort?,
    val recommendations: ProductRecommendationsList?,
    val recommendationsList: List<ProductRecommendationsListItem>?
) : Parcelable, DiffItem<ProductDetail> {

    // Reads the fields in the same order writeToParcel writes them.
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        if (parcel.readInt() == 0) null else ProductType.valueOf(parcel.readString()!!),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcelableCreator<Color>().createFromParcel(parcel),
        parcelableCreator<Price>().createFromParcel(parcel),
        if (parcel.readInt() == 0) null else parcelableCreator<Price>().createFromParcel(parcel),
        parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) {
            null
        } else {
            // Enum values travel by name, so valueOf throws IllegalArgumentException if the parcel
            // holds a name this ProductSelectionType does not define.
            mutableListOf<ProductSelectionType>().apply {
                repeat(parcel.readInt()) { add(ProductSelectionType.valueOf(parcel.readString()!!)) }
            }
        },
        mutableListOf<ProductMarker>().apply {
            // markers is non-nullable, so there is no presence flag here: the size int comes
            // first, then that many items.
            repeat(parcel.readInt()) { add(ProductMarker.CREATOR.createFromParcel(parcel)) }
        },
        mutableListOf<ProductCompositionItem>().apply {
            repeat(parcel.readInt()) { add(ProductCompositionItem.CREATOR.createFromParcel(parcel)) }
        },
        mutableListOf<CompositionGroup>().apply {
            repeat(parcel.readInt()) { add(CompositionGroup.CREATOR.createFromParcel(parcel)) }
        },
        if (parcel.readInt() == 0) null else NutritionFacts.CREATOR.createFromParcel(parcel),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else CategoryShort.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else ProductRecommendationsList.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) {
            null
        } else {
            mutableListOf<ProductRecommendationsListItem>().apply {
                // Nested case: the presence flag was already consumed above, and the next int is
                // the list size.
                repeat(parcel.readInt()) { add(ProductRecommendationsListItem.CREATOR.createFromParcel(parcel)) }
            }
        },
    )

    /**
     * Any field added or reordered here must be mirrored in the Parcel constructor, otherwise
     * every later read is shifted. Plain strings are written directly because writeString and
     * readString carry null themselves.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(description)
        // Writes flag 1 and then the enum name, or only 0 when type is null.
        type?.let {
            parcel.writeInt(1)
            parcel.writeString(it.name)
        } ?: parcel.writeInt(0)
        parcel.writeString(imageUrl)
        color?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        // price is non-nullable, so it is written with no presence flag.
        price.writeToParcel(parcel, flags)
        specialPrice?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        parcel.writeInt(weight)
        itemsCount?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        // Example: [BIG_IMAGE] writes 1, 1, "BIG_IMAGE"; an empty list writes 1, 0; null writes
        // only 0.
        selectionTypes?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { type ->
                parcel.writeString(type.name)
            }
        } ?: parcel.writeInt(0)
        parcel.writeInt(markers.size)
        markers.forEach { marker ->
            marker.writeToParcel(parcel, flags)
        }
        parcel.writeInt(defaultComposition.size)
        defaultComposition.forEach { item ->
            item.writeToParcel(parcel, flags)
        }
        parcel.writeInt(constructorComposition.size)
        constructorComposition.forEach { group ->
            group.writeToParcel(parcel, flags)
        }
        nutritionFacts?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        // Booleans are stored as 1/0, and the reader treats any non-zero int as true.
        parcel.writeInt(if (active) 1 else 0)
        parcel.writeInt(if (availableForOrder) 1 else 0)
        category?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        recommendations?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        recommendationsList?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { item ->
                item.writeToParcel(parcel, flags)
            }
        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * A null type gives false, as does any type other than DISH.
     */
    val isSimple: Boolean
        get() = type == ProductType.DISH && defaultComposition.isEmpty()

    /**
     * Null either when no INGREDIENTS group exists or when that group's items are null.
     */
    val ingredients: List<CompositionItem>?
        get() = constructorComposition.find { it.type == CompositionType.INGREDIENTS }?.items

    val allergens: List<CompositionItem>?
        get() = constructorComposition.find { it.type == CompositionType.ALLERGENS }?.items

    val contentGroup: CompositionGroup?
        get() = constructorComposition.find { it.type == CompositionType.CONTENT }

    /**
     * Sums the price value times the count for each CONTENT item, truncating each product to Int
     * before adding it. A missing price uses Price.EMPTY and a missing count uses 0.0. Example: a
     * value of 150 with count 2.0 adds 300. Null if there is no CONTENT group or its items are
     * null; 0 for an empty item list.
     */
    val contentItemsPrice: Int?
        get() = contentGroup?.items?.fold(0) { acc, item ->
            acc + (item.price ?: Price.EMPTY).value.times(item.count ?: 0.0).toInt()
        }

    val switchCompositionGroup: CompositionGroup?
        get() = constructorComposition.find { it.type == CompositionType.SWITCH }

    val multiSwitchCompositionGroup: CompositionGroup?
        get() = constructorComposition.find { it.type == CompositionType.MULTI_SWITCH }

    val countableGroup: CompositionGroup?
        get() = constructorComposition.find { it.type == CompositionType.COUNTABLE }

    val offerGroup: CompositionGroup?
        get() = constructorComposition.find { it.type == CompositionType.OFFER }

    /**
     * Walks the group's items in their own order and keeps those found among the selected items
     * that filterItemsByGroup returns for this group. Returns null when the group is null, nothing
     * is selected for it, or its items are null or empty; the result can be an empty list when
     * nothing matches.
     */
    private fun getSelectedCompositionTitles(
        group: CompositionGroup?,
        productComposition: List<ProductCompositionItem>
    ): List<String>? {
        group ?: return null
        val selectedProductCompositionItems = productComposition.filterItemsByGroup(group)

        val compositionItems = group.items

        if (selectedProductCompositionItems.isNotEmpty() && compositionItems != null && compositionItems.isNotEmpty()) {
            val selectedCompositionItems = arrayListOf<String>()

            compositionItems.forEach { compositionItem ->
                selectedProductCompositionItems.findItemById(compositionItem)?.run {
                    if (quantity > 1) {
                        // The non-breaking space keeps the title and its multiplier together on
                        // one line, giving for example "Cheese" followed by a non-breaking space
                        // and "x2".
                        selectedCompositionItems.add("${compositionItem.title}\u00A0x$quantity")
                    } else selectedCompositionItems.add(compositionItem.title)
                }
            }
            return selectedCompositionItems
        }
        return null
    }

    /**
     * A null selectionTypes list counts as not big.
     */
    val isBigImage: Boolean
        get() = selectionTypes?.contains(ProductSelectionType.BIG_IMAGE) ?: false

    /**
     * When isAdds() holds for the type, only active matters; for other types availableForOrder is
     * also required.
     */
    val activeAndAvailable: Boolean
        get() = if (type.isAdds()) active else active && availableForOrder

    /**
     * Identity is the id alone, so two versions of the same product count as the same item with
     * possibly different contents.
     */
    override fun areItemsTheSame(other: ProductDetail): Boolean =
        id == other.id

    override fun areContentsTheSame(other: ProductDetail): Boolean =
        this == other

    /**
     * Returns null for a null or empty composition. Otherwise it joins the switch, multi-switch
     * and countable titles, in that order, with the default ", " separator. The offer and content
     * groups do not contribute. The result is an empty string when nothing matches.
     */
    fun getSelectedCompositionAsText(productComposition: List<ProductCompositionItem>?): String? {
        return productComposition.takeIf { !it.isNullOrEmpty() }?.let { composition ->
            val selected = arrayListOf<String>()
            val switchItems = switchCompositionGroup?.let {
                getSelectedCompositionTitles(it, composition)
            }.orEmpty()
            val multiSwitchItems = multiSwitchCompositionGroup?.let {
                getSelectedCompositionTitles(it, composition)
            }.orEmpty()
            val countableItems = countableGroup?.let {
                getSelectedCompositionTitles(it, composition)
            }.orEmpty()
            selected += switchItems
            selected += multiSwitchItems
            selected += countableItems

            selected.joinToString()
        }
    }

    /**
     * createFromParcel delegates to the Parcel constructor; newArray returns an array of the
     * requested size filled with nulls.
     */
    companion object CREATOR : Parcelable.Creator<ProductDetail> {
        override fun createFromParcel(parcel: Parcel): ProductDetail {
            return ProductDetail(parcel)
        }

        override fun newArray(size: Int): Array<ProductDetail?> {
            return arrayOfNulls(size)
        }
    }
}
