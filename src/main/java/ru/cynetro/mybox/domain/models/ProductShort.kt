/*
 * A product summary that Android can pass between components as a Parcelable and that list diffing
 * can compare as a DiffItem. writeToParcel and Creator.createFromParcel form one format: values go
 * in a fixed order, each nullable object is preceded by an int flag (0 absent, 1 present), and
 * each list is preceded by its size. Because the reader consumes values strictly in sequence,
 * adding, removing or reordering a field must be done identically on both sides. Diffing treats
 * equal ids as the same row and uses data-class equality to decide whether it needs redrawing.
 */
package ru.cynetro.mybox.domain.models

import android.os.Parcel
import android.os.Parcelable

import diff.DiffItem

import ru.cynetro.mybox.data.remote.entity.ProductSelectionType
import ru.cynetro.mybox.domain.models.common.Color
import ru.cynetro.mybox.domain.models.common.Price
import kotlinx.parcelize.parcelableCreator

data class ProductShort(
    val id: String,
    val title: String,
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
    val active: Boolean,
    val availableForOrder: Boolean,
    val category: CategoryShort?
) : Parcelable, DiffItem<ProductShort> {

    /**
     * Additional types (SERVICE, SERVICE_KIT, SERVICE_ITEM, RELATED) only need active; all others,
     * including a null type, also need availableForOrder. Example: active=true,
     * availableForOrder=false gives true for a SERVICE but false for a DISH.
     */
    val activeAndAvailable: Boolean
        get() = if (type.isAdds()) active
        else active && availableForOrder

    /**
     * Продукт может быть блюдом и не содержать состава.
     */
    fun isSimple() = type == ProductType.DISH && defaultComposition.isEmpty()

    /**
     * A null selectionTypes list counts as no BIG_IMAGE, so the result is false.
     */
    fun isBigImage() = selectionTypes?.any { it == ProductSelectionType.BIG_IMAGE } ?: false

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.id)
        dest.writeString(this.title)
        // The enum is stored by its constant name and restored with valueOf on read.
        if (this.type == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(this.type.name)
        }
        // writeString records null on its own, so imageUrl needs no flag, and the reader uses
        // readString without a non-null assertion.
        dest.writeString(this.imageUrl)
        if (this.color == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            this.color.writeToParcel(dest, flags)
        }
        // price is non-null, so it is written without a presence flag.
        this.price.writeToParcel(dest, flags)
        if (this.specialPrice == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            this.specialPrice.writeToParcel(dest, flags)
        }
        dest.writeInt(this.weight)
        if (this.itemsCount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(this.itemsCount)
        }
        // Layout is the flag, then the element count, then one constant name per element.
        if (this.selectionTypes == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(this.selectionTypes.size)
            selectionTypes.forEach { dest.writeString(it.name) }
        }
        // markers and defaultComposition are non-null lists, so each is written as a bare count
        // followed by its items.
        dest.writeInt(this.markers.size)
        markers.forEach { it.writeToParcel(dest, flags) }
        dest.writeInt(this.defaultComposition.size)
        defaultComposition.forEach { it.writeToParcel(dest, flags) }
        // Booleans are written as 1 or 0 and read back as "not equal to 0".
        dest.writeInt(if (this.active) 1 else 0)
        dest.writeInt(if (this.availableForOrder) 1 else 0)
        if (this.category == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            this.category.writeToParcel(dest, flags)
        }
    }

    /**
     * Every read here mirrors one write in writeToParcel, in the same order; a mismatch shifts all
     * later reads onto the wrong bytes.
     */
    class Creator : Parcelable.Creator<ProductShort> {
        /**
         * The non-null assertions on id and title throw if the parcel holds null in those
         * positions.
         */
        override fun createFromParcel(source: Parcel): ProductShort = ProductShort(
            source.readString()!!,
            source.readString()!!,
            if (source.readInt() == 0) null else ProductType.valueOf(source.readString()!!),
            source.readString(),
            if (source.readInt() == 0) null else parcelableCreator<Color>().createFromParcel(source),
            parcelableCreator<Price>().createFromParcel(source),
            if (source.readInt() == 0) null else parcelableCreator<Price>().createFromParcel(source),
            source.readInt(),
            if (source.readInt() == 0) null else source.readInt(),
            if (source.readInt() == 0) null else {
                // The count is read first so the list can be presized and filled with exactly that
                // many names.
                val size = source.readInt()
                val internal = ArrayList<ProductSelectionType>(size)
                repeat(size) { internal.add(ProductSelectionType.valueOf(source.readString()!!)) }
                internal
            },
            mutableListOf<ProductMarker>().apply {
                repeat(source.readInt()) {
                    add(ProductMarker.CREATOR.createFromParcel(source))
                }
            },
            mutableListOf<ProductCompositionItem>().apply {
                repeat(source.readInt()) {
                    add(ProductCompositionItem.CREATOR.createFromParcel(source))
                }
            },
            source.readInt() != 0,
            source.readInt() != 0,
            if (source.readInt() == 0) null else CategoryShort.CREATOR.createFromParcel(source)
        )

        override fun newArray(size: Int): Array<ProductShort?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductShort> = Creator()
    }

    override fun areItemsTheSame(other: ProductShort): Boolean {
        return id == other.id
    }

    /**
     * Data-class equality compares every constructor property, including the lists element by
     * element.
     */
    override fun areContentsTheSame(other: ProductShort): Boolean {
        return this == other
    }
}
