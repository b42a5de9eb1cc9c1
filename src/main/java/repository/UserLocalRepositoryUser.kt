package repository

import ru.cynetro.mybox.domain.models.User

/**
 * The stored user, for callers that read it as a call (`userLocalRepository.getUser()`).
 */
fun UserLocalRepository.getUser(): User = user
