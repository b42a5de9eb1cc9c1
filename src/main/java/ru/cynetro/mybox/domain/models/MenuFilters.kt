/*
 * Carries the filter and sorting options offered for a menu, and in the nested Selected the user's
 * chosen subset, both as Parcelable values. Each list is written as an int count followed by every
 * element's own parcel form, and the readers expect exactly that layout, so writers and CREATORs
 * must change together. Selected puts a 0/1 presence flag before each nullable field.
 */
package ru.cynetro.mybox.domain.models

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList
import java.util.LinkedHashSet

data class MenuFilters(
    val filters: List<ProductFilter>,
    val sorting: List<ProductSorting>
): Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MenuFilters> = object: Parcelable.Creator<MenuFilters> {

            override fun newArray(size: Int) = arrayOfNulls<MenuFilters>(size)

            // The filters block must be read in full before the sorting count, matching the order
            // writeToParcel uses.
            override fun createFromParcel(parcel: Parcel) = MenuFilters(
                parcel.readInt().let { count -> ArrayList<ProductFilter>(count).apply { repeat(count) { add(ProductFilter.CREATOR.createFromParcel(parcel)) } } },
                parcel.readInt().let { count -> ArrayList<ProductSorting>(count).apply { repeat(count) { add(ProductSorting.CREATOR.createFromParcel(parcel)) } } }
            )

        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        filters.run {
            out.writeInt(size)
            forEach { it.writeToParcel(out, flags) }
        }
        sorting.run {
            out.writeInt(size)
            forEach { it.writeToParcel(out, flags) }
        }
    }

    /**
     * A null field means nothing was chosen for that part; filters are restored into a
     * LinkedHashSet, which keeps the order they were written in.
     */
    data class Selected(
        val filters: Set<ProductFilter>?,
        val sorting: ProductSorting?
    ): Parcelable {

        companion object {

            /**
             * Collapses an empty selection to null: Selected(emptySet(), null) returns null, while
             * Selected(null, s) returns the same instance.
             */
            fun filterNotNull(value: Selected?): Selected? = value?.run {
                if (filters.isNullOrEmpty() && sorting == null) null else this
            }

            @JvmField
            val CREATOR: Parcelable.Creator<Selected> = object: Parcelable.Creator<Selected> {

                override fun newArray(size: Int) = arrayOfNulls<Selected>(size)

                override fun createFromParcel(parcel: Parcel) = Selected(
                    when(parcel.readInt()) {
                        0 ->  null
                        else -> {
                            val count = parcel.readInt()
                            LinkedHashSet<ProductFilter>(count).apply {
                                repeat(count) { add(ProductFilter.CREATOR.createFromParcel(parcel)) }
                            }
                        }
                    },
                    when(parcel.readInt()) {
                        0 ->  null
                        else -> ProductSorting.CREATOR.createFromParcel(parcel)
                    }
                )
            }
        }

        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            // An empty set is written as 1 then 0 and read back as an empty set, not as null.
            filters.run {
                when(this) {
                    null -> out.writeInt(0)
                    else -> {
                        out.writeInt(1)
                        out.writeInt(size)
                        forEach { it.writeToParcel(out, flags) }
                    }
                }
            }
            sorting.run {
                when(this) {
                    null -> out.writeInt(0)
                    else -> {
                        out.writeInt(1)
                        this.writeToParcel(out, flags)
                    }
                }
            }
        }

    }

}
