/*
 * Models a category tree whose nodes may hold subcategories, products and a link to a parent, and
 * parcels it by hand. writeToParcel and Creator.createFromParcel share one layout: id, title and
 * icon URL, then a 0 or 1 flag before each nullable part, with a count before each list. Children,
 * products and the parent are written and read recursively through these same methods. flatten and
 * toCategoryShort build other views of the tree and do not touch parcels.
 */
package ru.cynetro.mybox.domain.models

import android.os.Parcel
import android.os.Parcelable

data class Category(
    val id: String,
    val title: String,
    val iconUrl: String?,
    val childs: List<Category>?,
    val products: List<ProductShort>?,
    val parentCategory: Category? = null
) : Parcelable {
    companion object {
        @JvmField
        @Suppress("unused")
        val CREATOR: Parcelable.Creator<Category> = Creator()

        // Replaces every category that has children with those children, each linked back to it as parent.
        fun Collection<Category>.flatten(): List<Category> = flatMap { category ->
            category.childs
                ?.takeIf { childs -> childs.isNotEmpty() }
                ?.map { subCategory -> subCategory.copy(parentCategory = category) }
                ?: listOf(category)
        }
    }

    class Creator : Parcelable.Creator<Category> {
        override fun newArray(size: Int): Array<Category?> {
            return arrayOfNulls(size)
        }

        override fun createFromParcel(parcel: Parcel): Category {
            val id = parcel.readString()!!
            val title = parcel.readString()!!
            val iconUrl = parcel.readString()
            // A 0 flag restores null, which is not the same as an empty list: for an empty list
            // writeToParcel writes 1 and then a count of 0.
            val childs =
                if (parcel.readInt() == 0) null
                else {
                    val childsSize = parcel.readInt()
                    val childs = ArrayList<Category>(childsSize)
                    for (i in 0 until childsSize) {
                        Category.CREATOR.createFromParcel(parcel).also { childs.add(it) }
                    }
                    childs
                }
            val products =
                if (parcel.readInt() == 0) null
                else {
                    val productsSize = parcel.readInt()
                    val products = ArrayList<ProductShort>(productsSize)
                    for (i in 0 until productsSize) {
                        ProductShort.CREATOR.createFromParcel(parcel).also { products.add(it) }
                    }
                    products
                }
            // The parent is parcelled in full, including its own children. A child produced by
            // flatten therefore carries a copy of its parent's whole subtree.
            val parentCategory = if (parcel.readInt() == 0) null else Category.CREATOR.createFromParcel(parcel)
            return Category(
                id = id,
                title = title,
                iconUrl = iconUrl,
                childs = childs,
                products = products,
                parentCategory = parentCategory
            )
        }
    }

    /**
     * Converts recursively and drops products and parentCategory. A null childs stays null instead
     * of becoming an empty list.
     */
    fun toCategoryShort(): CategoryShort = CategoryShort(
        id = id,
        title = title,
        iconUrl = iconUrl,
        childs = childs?.map { child -> child.toCategoryShort() },
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(id)
            writeString(title)
            writeString(iconUrl)
            if (childs == null) writeInt(0) else {
                writeInt(1)
                writeInt(childs.size)
                for (item in childs) {
                    item.writeToParcel(dest, flags)
                }
            }
            if (products == null) writeInt(0) else {
                writeInt(1)
                writeInt(products.size)
                for (item in products) {
                    item.writeToParcel(dest, flags)
                }
            }
            // The flag order here (childs, products, parent) must match the order of the reads in
            // createFromParcel.
            if (parentCategory == null) writeInt(0) else {
                writeInt(1)
                parentCategory.writeToParcel(dest, flags)
            }
        }
    }
}
