/*
 * Holds a latitude and longitude bounding box that can be built from a MapKit visible region and
 * passed between Android components as a Parcelable. create takes the bottom-left corner as the
 * minimums and the top-right corner as the maximums, clamping each coordinate into its geographic
 * range. writeToParcel and CREATOR move the same four doubles in the same order, so the two must
 * change together.
 */
package ru.cynetro.mybox.domain.models

import android.os.Parcel
import android.os.Parcelable
import com.yandex.mapkit.map.VisibleRegion

data class LocationRegion(
    val latitudeMin: Double,
    val latitudeMax: Double,
    val longitudeMin: Double,
    val longitudeMax: Double

): Parcelable {

    companion object {
        /**
         * Nothing here checks or swaps the corners, so if bottomLeft lies east of topRight the
         * result has longitudeMin greater than longitudeMax.
         */
        fun create(rect: VisibleRegion): LocationRegion {
            return LocationRegion(
                fixLatitude(rect.bottomLeft.latitude),
                fixLatitude(rect.topRight.latitude),
                fixLongitude(rect.bottomLeft.longitude),
                fixLongitude(rect.topRight.longitude)
            )
        }

        /**
         * Clamps to [-90, 90], for example 91.5 becomes 90.0; NaN fails both comparisons and
         * passes through unchanged.
         */
        private fun fixLatitude(latitude: Double): Double {
            return when {
                latitude < -90.0 -> -90.0
                latitude > 90.0 -> 90.0
                else -> latitude
            }
        }

        private fun fixLongitude(longitude: Double): Double {
            return when {
                longitude < -180.0 -> -180.0
                longitude > 180.0 -> 180.0
                else -> longitude
            }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<LocationRegion> = object: Parcelable.Creator<LocationRegion> {

            override fun newArray(size: Int) = arrayOfNulls<LocationRegion>(size)

            // Reads in the order writeToParcel writes: latitudeMin, latitudeMax, longitudeMin,
            // longitudeMax.
            override fun createFromParcel(parcel: Parcel) = LocationRegion(
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readDouble()
            )
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeDouble(latitudeMin)
        out.writeDouble(latitudeMax)
        out.writeDouble(longitudeMin)
        out.writeDouble(longitudeMax)
    }


}
