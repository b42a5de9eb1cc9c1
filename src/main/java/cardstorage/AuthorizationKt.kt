package cardstorage

import app.telnotia.model.OAuthToken

/**
 * Вернёт true, если сохранённый токен не пустой
 *
 * @return true - авторизация пройдена, false - авторизация непройдена
 */
val CardStorage<OAuthToken>.isAuthorized: Boolean
    get() {
        // Authorized requires a stored token whose isEmpty() is false. A stored but empty token
        // counts as not authorized.
        val token = get()
        return token != null && !token.isEmpty()
    }

/**
 * Вернёт true, если сохранённый токен пустой
 *
 * @return true - авторизация непройдена, false - авторизация пройдена
 */
val CardStorage<OAuthToken>.isNotAuthorized: Boolean
    get() = !this.isAuthorized
