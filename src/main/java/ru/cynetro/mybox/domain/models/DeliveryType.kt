package ru.cynetro.mybox.domain.models

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

// Типы доставки (самовывоз, доставка курьером)
@Parcelize
enum class DeliveryType : Parcelable {
	// Доставка
	@SerializedName("delivery") DELIVERY,
	// Самовывоз
	@SerializedName("pickup") PICKUP;
}
