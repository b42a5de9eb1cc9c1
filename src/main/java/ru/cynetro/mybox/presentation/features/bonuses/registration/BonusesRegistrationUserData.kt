/*
 * Holds the editable profile fields for the bonus registration form, checks them into one result
 * and builds a first instance from a domain User. validate() first records every missing required
 * field, then checks the format of name and email only where they are present. It then collapses
 * the list into Valid, a single error or Multiple. fromUser copies the user's fields and sets
 * birthdayEditable to true only when the user has no birthday stored.
 */
package ru.cynetro.mybox.presentation.features.bonuses.registration

import ru.cynetro.mybox.domain.models.Gender
import ru.cynetro.mybox.domain.models.User
import ru.cynetro.mybox.domain.models.common.DateOnly
import ru.cynetro.mybox.utils.ValidationUtils

data class BonusesRegistrationUserData(
    val name: String? = null,
    val gender: Gender? = null,
    val email: String? = null,
    val phone: String? = null,
    val birthday: DateOnly? = null,
    val receiveReceipts: Boolean = false,
    val birthdayEditable: Boolean = false,
) {
    /**
     * Phone is only checked for presence and has no format check. Example: a blank name and a null
     * gender give [MissingName, MissingGender], which becomes Multiple. A malformed email alone
     * gives InvalidEmail.
     */
    fun validate(): ValidationError {
        val errors = mutableListOf<ValidationError>()
        if (name.isNullOrBlank()) {
            errors.add(ValidationError.MissingName)
        }
        if (email.isNullOrBlank()) {
            errors.add(ValidationError.MissingEmail)
        }
        if (phone.isNullOrBlank()) {
            errors.add(ValidationError.MissingPhone)
        }
        if (gender == null) {
            errors.add(ValidationError.MissingGender)
        }
        if (birthday == null) {
            errors.add(ValidationError.MissingBirthday)
        }
        // Format checks skip fields already reported missing, so a blank name yields MissingName
        // but never also InvalidName.
        if (!errors.contains(ValidationError.MissingName)) {
            if (!ValidationUtils.validateUserName(name)) {
                errors.add(ValidationError.InvalidName)
            }
        }
        if (!errors.contains(ValidationError.MissingEmail)) {
            if (!ValidationUtils.validateEmail(email)) {
                errors.add(ValidationError.InvalidEmail)
            }
        }
        return when (errors.size) {
            0 -> ValidationError.Valid
            1 -> errors.single()
            else -> ValidationError.Multiple(errors)
        }
    }

    /**
     * isValid is true only for the Valid object. Multiple is a plain class, so two Multiple values
     * compare by identity, not by their lists.
     */
    sealed class ValidationError {
        fun isValid(): Boolean {
            return this == Valid
        }

        object Valid : ValidationError()
        class Multiple(val errors: List<ValidationError>) : ValidationError()
        object InvalidName : ValidationError()
        object InvalidEmail : ValidationError()
        object MissingName : ValidationError()
        object MissingEmail : ValidationError()
        object MissingGender : ValidationError()
        object MissingPhone : ValidationError()
        object MissingBirthday : ValidationError()
    }

    companion object Factory {
        fun fromUser(user: User): BonusesRegistrationUserData {
            val name = user.name
            val gender = user.gender
            val email = user.email
            val phone = user.phone
            val birthday = user.birthday
            // A user without settings defaults to not receiving receipts.
            val receiveReceipts = user.settings?.receiveReceipts ?: false
            val birthdayEditable = user.birthday == null
            return BonusesRegistrationUserData(
                name = name,
                gender = gender,
                email = email,
                phone = phone,
                birthday = birthday,
                receiveReceipts = receiveReceipts,
                birthdayEditable = birthdayEditable,
            )
        }
    }
}
