/*
 * Holds the profile fields edited on the settings screen. It is built from a domain User through
 * create and checked by validate. validate folds every problem it finds into one ValidationError
 * result.
 */
package ru.cynetro.mybox.presentation.features.settings

import ru.cynetro.mybox.domain.models.Gender
import ru.cynetro.mybox.domain.models.User
import ru.cynetro.mybox.domain.models.common.DateOnly
import ru.cynetro.mybox.utils.ValidationUtils

data class SettingsUserData(
    val name: String? = null,
    val gender: Gender? = null,
    val email: String? = null,
    val phone: String? = null,
    val birthday: DateOnly? = null,
    val isSpecials: Boolean = false,
    val receiveReceipts: Boolean = false,
    val birthdayEditable: Boolean = false
) {
    /**
     * Blank and missing fields are checked first. The format checks run only for a name or email
     * that passed the blank check, so a blank name yields EmptyName but never InvalidName as well.
     * Phone is checked only for blankness.
     */
    fun validate(): ValidationError {
        val errors = mutableListOf<ValidationError>()
        if (name.isNullOrBlank()) errors.add(ValidationError.EmptyName)
        if (email.isNullOrBlank()) errors.add(ValidationError.EmptyEmail)
        if (phone.isNullOrBlank()) errors.add(ValidationError.EmptyPhone)
        if (gender == null) errors.add(ValidationError.MissingGender)
        if (birthday == null) errors.add(ValidationError.MissingBirthday)

        if (!errors.contains(ValidationError.EmptyName) && !ValidationUtils.validateUserName(name)) {
            errors.add(ValidationError.InvalidName)
        }

        if (!errors.contains(ValidationError.EmptyEmail) && !ValidationUtils.validateEmail(email)) {
            errors.add(ValidationError.InvalidEmail)
        }

        // With no errors the result is Valid, and a single error is returned as itself, so a lone
        // null gender gives MissingGender. Two or more errors, such as a blank email and a null
        // birthday, give MultipleErrors in the order they were added.
        when (errors.size) {
            0 -> return ValidationError.Valid
            1 -> return errors.first()
            else -> {
                return ValidationError.MultipleErrors(errors)
            }
        }
    }

    sealed class ValidationError {
        /**
         * This is true only for the Valid object, and false for every single error and for
         * MultipleErrors.
         */
        val isValid: Boolean
            get() = this === Valid

        object EmptyName : ValidationError()
        object InvalidName : ValidationError()
        object EmptyEmail : ValidationError()
        object EmptyPhone : ValidationError()
        object MissingGender : ValidationError()
        object MissingBirthday : ValidationError()
        object InvalidEmail : ValidationError()
        class MultipleErrors(val errors: List<ValidationError>) : ValidationError()
        object Valid : ValidationError()
    }

    companion object {
        /**
         * If the user has no settings, both flags fall back to false. The birthday is editable
         * only while the user has none set.
         */
        fun create(user: User): SettingsUserData {
            return SettingsUserData(
                name = user.name,
                gender = user.gender,
                email = user.email,
                phone = user.phone,
                birthday = user.birthday,
                isSpecials = user.settings?.special ?: false,
                receiveReceipts = user.settings?.receiveReceipts ?: false,
                birthdayEditable = user.birthday == null
            )
        }
    }
}
