package ru.cynetro.mybox.domain.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Модель для запуска HDE
 */
@Parcelize
data class HDEInitData(
    /**
     * Chat ID
     */
    val chatId: String,

    /**
     * Время жизни
     */
    val expires: Int,
) : Parcelable
