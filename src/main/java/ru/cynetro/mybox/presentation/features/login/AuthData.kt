/*
 * Carries the outcome of a login code request, either a push token or an SMS code, with the phone
 * and a timeout in seconds. A countdown runs from the moment each instance is built. needsNewCode
 * uses it to decide whether another code must be requested. The Parcelable code writes fields in a
 * fixed order and reads them back in that same order. createdAt is not written, so an instance
 * rebuilt from a Parcel starts its countdown again from the full timeout.
 */
package ru.cynetro.mybox.presentation.features.login

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import ru.cynetro.mybox.domain.models.SmsCode
import java.util.Date
import java.util.concurrent.TimeUnit

sealed class AuthData : Parcelable {
    /**
     * Set when the instance is constructed, so it is the start of the countdown.
     */
    private val createdAt = Date()

    abstract val phone: String

    abstract val timeoutSeconds: Int

    val remainingSeconds: Long?
        get() {
            val now = Date()
            val elapsedSeconds = TimeUnit.MILLISECONDS.toSeconds(now.time - createdAt.time)
            // Whole seconds are truncated. With timeoutSeconds 60, after 20.9 s this is 40, and
            // after 60 s or more it is null.
            return (timeoutSeconds - elapsedSeconds).takeIf { it > 0 }
        }

    fun needsNewCode(phone: String): Boolean {
        // True when the phone differs or the countdown has ended.
        return this.phone != phone || remainingSeconds == null
    }

    class GsmPush(
        val clientNotificationToken: String,
        override val phone: String,
        override val timeoutSeconds: Int,
    ) : AuthData() {
        companion object CREATOR : Parcelable.Creator<GsmPush> {
            override fun createFromParcel(parcel: Parcel) =
                GsmPush(parcel.readString()!!, parcel.readString()!!, parcel.readInt())

            override fun newArray(size: Int) = arrayOfNulls<GsmPush>(size)
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(clientNotificationToken)
            out.writeString(phone)
            out.writeInt(timeoutSeconds)
        }
    }

    class Sms(
        val smsCode: SmsCode,
        override val phone: String,
        override val timeoutSeconds: Int = smsCode.expiresIn,
    ) : AuthData() {
        companion object CREATOR : Parcelable.Creator<Sms> {
            override fun createFromParcel(parcel: Parcel) =
                Sms(parcelableCreator<SmsCode>().createFromParcel(parcel), parcel.readString()!!, parcel.readInt())

            override fun newArray(size: Int) = arrayOfNulls<Sms>(size)
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            smsCode.writeToParcel(out, flags)
            out.writeString(phone)
            out.writeInt(timeoutSeconds)
        }
    }
}
