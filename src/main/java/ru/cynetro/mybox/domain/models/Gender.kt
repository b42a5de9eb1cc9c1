package ru.cynetro.mybox.domain.models

import androidx.annotation.StringRes

import com.google.gson.annotations.SerializedName as c_2

import ru.mybox.app.R

/**
 * Модель пола
 */
enum class Gender(@StringRes val titleResId: Int) {
    /**
     * Мужской
     */
    @c_2("male")
    MALE(R.string.settings_gender_male),

    /**
     * Женский
     */
    @c_2("female")
    FEMALE(R.string.settings_gender_female)
}
