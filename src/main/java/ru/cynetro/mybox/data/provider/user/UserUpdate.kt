package ru.cynetro.mybox.data.provider.user

import ru.cynetro.mybox.domain.models.User

/**
 * A change of the user: what changed, and the user as stored after it.
 */
data class UserUpdate(val user: User, val type: Type) {
    enum class Type {
        LOGIN,
        LOGOUT,
        ADDRESS_OR_POINT,
        PHONE,
        USER_INFO
    }
}
