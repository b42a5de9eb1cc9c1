package ru.cynetro.mybox.domain.models

import androidx.annotation.StringRes

import com.google.gson.annotations.SerializedName

import ru.mybox.app.R

/**
 * Модель пола
 */
enum class Gender(@StringRes val titleResId: Int) {
    /**
     * Мужской
     */
    @SerializedName("male")
    MALE(R.string.settings_gender_male),

    /**
     * Женский
     */
    @SerializedName("female")
    FEMALE(R.string.settings_gender_female)
}
