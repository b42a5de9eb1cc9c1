/*
 * Describes one selectable item inside a composition group and writes it into a Parcel field by
 * field. The writer and CREATOR follow the same sequence: id, title, image and weight, then price,
 * color and count each behind a 0/1 presence flag, then itemsCount, then maxCount behind its own
 * flag. Price and Color write themselves and are read back through parcelableCreator, which looks
 * up each type's CREATOR.
 */
package ru.cynetro.mybox.domain.models

import android.os.Parcel
import android.os.Parcelable
import ru.cynetro.mybox.domain.models.common.Color
import ru.cynetro.mybox.domain.models.common.Price
import kotlinx.parcelize.parcelableCreator

data class CompositionItem(
    val id: String,
    val title: String,
    val image: String,
    val weight: Double,
    val price: Price?,
    val color: Color?,
    val count: Double?,
    val itemsCount: Int,
    val maxCount: Int?
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.id)
        dest.writeString(this.title)
        dest.writeString(this.image)
        dest.writeDouble(this.weight)
        // Price writes its fields right after flag 1, and the reader hands the parcel to Price's
        // creator at that same point, so nothing may be written between them.
        if (price == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            price.writeToParcel(dest, flags)
        }
        if (color == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            color.writeToParcel(dest, flags)
        }
        // A count of 0.0 is written as flag 1 then 0.0 and reads back as 0.0, unlike null, which
        // writes only flag 0.
        if (count == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(count)
        }
        dest.writeInt(this.itemsCount)
        if (this.maxCount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(this.maxCount)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CompositionItem> = object : Parcelable.Creator<CompositionItem> {
            // Kotlin evaluates constructor arguments left to right, so these reads run in write
            // order, and reordering the arguments would misread the parcel.
            override fun createFromParcel(source: Parcel): CompositionItem = CompositionItem(
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readDouble(),
                when (source.readInt() == 0) {
                    true -> null
                    else -> parcelableCreator<Price>().createFromParcel(source)
                },
                when (source.readInt() == 0) {
                    true -> null
                    else -> parcelableCreator<Color>().createFromParcel(source)
                },
                when (source.readInt() == 0) {
                    true -> null
                    else -> source.readDouble()
                },
                source.readInt(),
                when (source.readInt() == 0) {
                    true -> null
                    else -> source.readInt()
                }
            )

            override fun newArray(size: Int): Array<CompositionItem?> = arrayOfNulls(size)
        }
    }
}
