/*
 * A lighter category tree of id, title, icon URL and nested children, parcelled by hand with the
 * same layout rules as Category but without products or a parent. writeToParcel emits a 0 or 1
 * null flag and then a child count before recursing into each child. Creator.createFromParcel
 * reads the stream back in exactly that order.
 */
package ru.cynetro.mybox.domain.models

import android.os.Parcel
import android.os.Parcelable

data class CategoryShort(
    val id: String,
    val title: String,
    val iconUrl: String?,
    val childs: List<CategoryShort>?
) : Parcelable {
    companion object {
        @JvmField
        @Suppress("unused")
        val CREATOR: Parcelable.Creator<CategoryShort> = Creator()
    }

    class Creator : Parcelable.Creator<CategoryShort> {
        override fun newArray(size: Int): Array<CategoryShort?> {
            return arrayOfNulls(size)
        }

        override fun createFromParcel(parcel: Parcel): CategoryShort {
            val id = parcel.readString()!!
            val title = parcel.readString()!!
            val iconUrl = parcel.readString()
            // For example, a node with two leaf children is written as flag 1 and count 2, then
            // for each child its id, title, icon and its own null flag. Reading mirrors this
            // recursively.
            val childs = if (parcel.readInt() == 0) null
            else {
                val childsSize = parcel.readInt()
                val childs = ArrayList<CategoryShort>(childsSize)
                for (i in 0 until childsSize) {
                    CategoryShort.CREATOR.createFromParcel(parcel).also { childs.add(it) }
                }
                childs
            }
            return CategoryShort(
                id = id,
                title = title,
                iconUrl = iconUrl,
                childs = childs
            )
        }
    }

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
        }
    }
}
