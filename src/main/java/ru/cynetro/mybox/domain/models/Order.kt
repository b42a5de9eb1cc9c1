/*
 * An immutable order snapshot that answers status questions, works out the time window for a
 * progress display, and writes and reads itself through an Android Parcel by hand. Status checks
 * compare the order, payment and delivery enum fields. getDates prefers the explicit progress
 * times and otherwise derives an end time from the creation time plus a delivery wait.
 * writeToParcel and CREATOR.createFromParcel must keep the same field order and the same null
 * markers. The diff methods match items by id and compare contents with data-class equality.
 */
package ru.cynetro.mybox.domain.models

import android.os.Parcel
import android.os.Parcelable
import diff.DiffItem
import java.util.Date
import java.util.concurrent.TimeUnit
import ru.cynetro.mybox.domain.models.common.DateTime
import kotlinx.parcelize.parcelableCreator

data class Order(
        val id: String,
        val number: String?,
        val createdAt: DateTime? = null,
        val deliveryAt: DateTime? = null,
        val comment: String? = null,
        val cartItems: List<CartItem>? = null,
        val promocodes: List<Promocode>? = null,
        val paymentType: PaymentType? = null,
        val paymentStatus: PaymentStatus? = null,
        val orderStatus: OrderStatus? = null,
        val deliveryType: DeliveryType? = null,
        val deliveryAddress: Address? = null,
        val point: Point? = null,
        val amount: Amount? = null,
        val isLiked: Boolean? = null,
        val rate: OrderRate? = null,
        val receiptLink: String? = null,
        val progressStartTime: DateTime? = null,
        val progressEndTime: DateTime? = null
) : Parcelable, DiffItem<Order> {

    /**
     * Returns a (start, end) pair; if only one of the two progress times is set, both are ignored
     * and the older derivation is used.
     */
    fun getDates(): Pair<Date?, Date?> {
        return if (progressStartTime != null && progressEndTime != null) {
            Pair(progressStartTime, progressEndTime)
        } else {
            getDatesOld()
        }
    }

    /**
     * End time priority is deliveryAt, then createdAt plus the zone wait time, then createdAt plus
     * the point's minimal wait. For example, a wait of 45 minutes becomes 2,700,000 ms added to
     * createdAt. With no createdAt both values are null, and with no source the end is null.
     */
    private fun getDatesOld(): Pair<Date?, Date?> {
        return if (createdAt == null) {
            Pair(null, null)
        } else {
            val s =
                    deliveryAt
                            ?: (deliveryAddress?.deliveryZone?.deliveryInfo?.waitTime?.toInt()
                                            ?.let { TimeUnit.MINUTES.toMillis(it.toLong()).toInt() }
                                            ?.let { Date().apply { time = createdAt.time + it } }
                                            ?: point?.minimalWaitTime?.let {
                                                // The millisecond offset is held as an Int, so it
                                                // fits only for waits up to about 35,791 minutes.
                                                TimeUnit.MINUTES.toMillis(it.toLong()).toInt()
                                            }?.let { Date().apply { time = createdAt.time + it } })
            Pair(createdAt, s)
        }
    }

    fun isSuccessOnlinePayment() =
            paymentType?.isOnline == true && paymentStatus == PaymentStatus.PAID

    fun isCancelled() = orderStatus == OrderStatus.CANCELED

    fun isCompleted() = orderStatus == OrderStatus.CLOSED

    fun isFinished() = isCompleted() || isCancelled()

    fun isActive() = !isFinished()

    fun isNeedPayment() =
            orderStatus == OrderStatus.CREATED &&
                    paymentType?.isOnline == true &&
                    paymentStatus != PaymentStatus.PAID

    /**
     * A pickup order counts as a success once it is PREPARED, while other orders need DELIVERED or
     * CLOSED.
     */
    fun isSuccess() = (deliveryType == DeliveryType.PICKUP && orderStatus == OrderStatus.PREPARED) ||
                    orderStatus == OrderStatus.DELIVERED || orderStatus == OrderStatus.CLOSED

    fun isCancellable() =
            orderStatus == OrderStatus.CREATED || orderStatus == OrderStatus.PREPARE

    /**
     * The review link is offered only for pickup orders that are delivered or closed; every other
     * case returns null.
     */
    fun pointReviewLinkForBanner() = if (deliveryType == DeliveryType.PICKUP &&
            (orderStatus == OrderStatus.DELIVERED || orderStatus == OrderStatus.CLOSED)) {
        point?.reviewLink
    } else {
        null
    }

    /**
     * A present rate wins and gives true only for LIKE; without a rate the legacy isLiked flag is
     * used, which may itself be null.
     */
    fun rateValueOrNull() = rate?.let { it.value == OrderRateValue.LIKE } ?: isLiked

    /**
     * Rating is open only when no rating exists, the order is CLOSED and it was created no more
     * than 30 days ago. DAYS.convert truncates, so an order 30 days and 23 hours old still
     * qualifies. A null createdAt gives false.
     */
    fun rateAvailable() = this.rateValueOrNull() == null && isCompleted() &&
            createdAt?.let {
                TimeUnit.DAYS.convert(Date().time - it.time, TimeUnit.MILLISECONDS) <= 30
            } ?: false

    /**
     * Identity for list diffing is the id alone, so a changed order with the same id is treated as
     * an update rather than a new item.
     */
    override fun areItemsTheSame(other: Order) = id == other.id

    /**
     * Data-class equality compares every constructor field, including nested lists and the rate.
     */
    override fun areContentsTheSame(other: Order) = this == other

    companion object CREATOR : Parcelable.Creator<Order> {
        /**
         * Kotlin evaluates the arguments left to right, so each readInt marker is consumed just
         * before the value it guards. Any change to the order here must match writeToParcel
         * exactly. The !! on id relies on writeToParcel always writing a non-null id.
         */
        override fun createFromParcel(source: Parcel) =
                Order(
                        source.readString()!!,
                        source.readString(),
                        if (source.readInt() == 0) null else parcelableCreator<DateTime>().createFromParcel(source),
                        if (source.readInt() == 0) null else parcelableCreator<DateTime>().createFromParcel(source),
                        source.readString(),
                        if (source.readInt() == 0) null else (0 until source.readInt()).map {
                            // Lists are read as a presence marker, then a size, then that many
                            // items.
                            parcelableCreator<CartItem>().createFromParcel(source)
                        },
                        if (source.readInt() == 0) null else (0 until source.readInt()).map {
                            Promocode.CREATOR.createFromParcel(source)
                        },
                        if (source.readInt() == 0) null else PaymentType.CREATOR.createFromParcel(source),
                        if (source.readInt() == 0) null else PaymentStatus.CREATOR.createFromParcel(source),
                        if (source.readInt() == 0) null else OrderStatus.CREATOR.createFromParcel(source),
                        if (source.readInt() == 0) null else parcelableCreator<DeliveryType>().createFromParcel(source),
                        if (source.readInt() == 0) null else parcelableCreator<Address>().createFromParcel(source),
                        if (source.readInt() == 0) null else parcelableCreator<Point>().createFromParcel(source),
                        if (source.readInt() == 0) null else parcelableCreator<Amount>().createFromParcel(source),
                        if (source.readInt() == 0) null else source.readInt() != 0,
                        if (source.readInt() == 0) null else OrderRate.CREATOR.createFromParcel(source),
                        source.readString(),
                        if (source.readInt() == 0) null else parcelableCreator<DateTime>().createFromParcel(source),
                        if (source.readInt() == 0) null else parcelableCreator<DateTime>().createFromParcel(source)
                )

        /**
         * Holds no elements until filled; the Parcelable framework fills the array.
         */
        override fun newArray(size: Int) = arrayOfNulls<Order>(size)
    }

    /**
     * Returns 0, which declares no special contents such as file descriptors for this object.
     */
    override fun describeContents() = 0

    /**
     * Each nullable non-string field is preceded by a marker: 0 means null and nothing follows, 1
     * means the value follows. Strings are written directly, since writeString handles null
     * itself.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)
        writeString(number)
        if (createdAt == null) writeInt(0) else {
            writeInt(1)
            createdAt.writeToParcel(this, flags)
        }
        if (deliveryAt == null) writeInt(0) else {
            writeInt(1)
            deliveryAt.writeToParcel(this, flags)
        }
        writeString(comment)
        if (cartItems == null) writeInt(0) else {
            writeInt(1)
            // The size goes after the presence marker so the reader knows how many items to
            // create.
            writeInt(cartItems.size)
            cartItems.forEach { it.writeToParcel(this, flags) }
        }
        if (promocodes == null) writeInt(0) else {
            writeInt(1)
            writeInt(promocodes.size)
            promocodes.forEach { it.writeToParcel(this, flags) }
        }
        if (paymentType == null) writeInt(0) else {
            writeInt(1)
            paymentType.writeToParcel(this, flags)
        }
        if (paymentStatus == null) writeInt(0) else {
            writeInt(1)
            paymentStatus.writeToParcel(this, flags)
        }
        if (orderStatus == null) writeInt(0) else {
            writeInt(1)
            orderStatus.writeToParcel(this, flags)
        }
        if (deliveryType == null) writeInt(0) else {
            writeInt(1)
            deliveryType.writeToParcel(this, flags)
        }
        if (deliveryAddress == null) writeInt(0) else {
            writeInt(1)
            deliveryAddress.writeToParcel(this, flags)
        }
        if (point == null) writeInt(0) else {
            writeInt(1)
            point.writeToParcel(this, flags)
        }
        if (amount == null) writeInt(0) else {
            writeInt(1)
            amount.writeToParcel(this, flags)
        }
        if (isLiked == null) writeInt(0) else {
            writeInt(1)
            // The Boolean takes two ints: the presence marker and then 1 or 0 for its value.
            writeInt(if (isLiked) 1 else 0)
        }
        if (rate == null) writeInt(0) else {
            writeInt(1)
            rate.writeToParcel(this, flags)
        }
        writeString(receiptLink)
        if (progressStartTime == null) writeInt(0) else {
            writeInt(1)
            progressStartTime.writeToParcel(this, flags)
        }
        if (progressEndTime == null) writeInt(0) else {
            writeInt(1)
            progressEndTime.writeToParcel(this, flags)
        }
        // Makes the with block end in Unit, matching the return type of the overridden method.
        Unit
    }
}
