/*
 * Stores an OAuthToken's string value under one SharedPreferences key. save and get delegate to
 * saveToken and loadToken, which callers can also use directly with the raw string.
 */
package cardstorage

import android.content.SharedPreferences
import androidx.core.content.edit
import app.telnotia.model.OAuthToken

class OAuthTokenStorage(private val sharedPreferences: SharedPreferences) : CardStorage<OAuthToken> {

    override fun clear() {
        sharedPreferences.edit {
            remove(KEY_OAUTH_TOKEN)
        }
    }

    override fun save(value: OAuthToken) {
        saveToken(value.value)
    }

    override fun get(): OAuthToken? {
        return loadToken()
    }

    fun saveToken(value: String) {
        sharedPreferences.edit {
            putString(KEY_OAUTH_TOKEN, value)
        }
    }

    fun loadToken(): OAuthToken? {
        // A missing key yields null rather than a token wrapping an empty string.
        val token = sharedPreferences.getString(KEY_OAUTH_TOKEN, null)
        if (token != null) {
            return OAuthToken(token)
        }
        return null
    }

    private companion object {
        const val KEY_OAUTH_TOKEN = "TELNOTIA_OAUTH_TOKEN"
    }
}
