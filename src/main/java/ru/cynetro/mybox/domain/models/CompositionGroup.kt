/*
 * Holds one titled group of composition items and writes it into an Android Parcel by hand, with
 * CREATOR reading it back in exactly the same field order. Each nullable field is written as an
 * int flag, 0 for null and 1 for present, and the value follows only when the flag is 1. The item
 * list is written as its size followed by each item's own parcel form, so CompositionItem's writer
 * and creator must stay in step with this class.
 */
package ru.cynetro.mybox.domain.models

import android.os.Parcel
import android.os.Parcelable

data class CompositionGroup(
    val id: String,
    val title: String,
    val requiredQuantity: Int,
    val sortOrder: Int,
    val type: CompositionType?,
    val items: List<CompositionItem>?
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.id)
        dest.writeString(this.title)
        dest.writeInt(this.requiredQuantity)
        dest.writeInt(this.sortOrder)
        // The enum is stored by its Kotlin name and read back with valueOf, so SWITCH is written
        // as 1 followed by "SWITCH".
        if (this.type == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(this.type.name)
        }
        if (this.items == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The size goes before the items so the reader knows how many to read, and an empty
            // list writes 1 then 0 and reads back as empty, not null.
            dest.writeInt(this.items.size)
            for (item: CompositionItem in this.items) {
                item.writeToParcel(dest, flags)
            }
        }
    }

    companion object {
        const val GROUP_SAUCES_ID = "sauces"
        @JvmField
        val CREATOR: Parcelable.Creator<CompositionGroup> = object : Parcelable.Creator<CompositionGroup> {
            override fun createFromParcel(source: Parcel): CompositionGroup {
                val id = source.readString()!!
                val title = source.readString()!!
                val requiredQuantity = source.readInt()
                val sortOrder = source.readInt()
                val isType: Int = source.readInt()
                // Flag 0 means no string follows; any other value makes valueOf read a name, which
                // throws if the name is not in CompositionType.
                val type: CompositionType? = when (isType == 0) {
                    true -> null
                    else -> CompositionType.valueOf(source.readString()!!)
                }

                val isItem: Int = source.readInt()
                val items: List<CompositionItem>? = when (isItem == 0) {
                    true -> null
                    else -> {
                        val count = source.readInt()
                        mutableListOf<CompositionItem>().apply {
                            repeat(count) {
                                // Each item reads its own fields from the current parcel position,
                                // in the order CompositionItem.writeToParcel wrote them.
                                this.add(CompositionItem.CREATOR.createFromParcel(source))
                            }
                        }
                    }
                }
                return CompositionGroup(id, title, requiredQuantity, sortOrder, type, items)
            }

            override fun newArray(size: Int): Array<CompositionGroup?> = arrayOfNulls(size)
        }
    }
}
