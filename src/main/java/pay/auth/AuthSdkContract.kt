package pay.auth

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import app.telnotia.model.OAuthToken
import com.yandex.authsdk.YandexAuthSdk

/**
 * Starts the account sign-in of the auth SDK for a set of scopes and reads its token: a success
 * with the token, a success with null when the user backed out, a failure when the SDK reported an
 * error.
 */
class AuthSdkContract(
    private val authSdk: () -> YandexAuthSdk,
) : ActivityResultContract<Set<String>, Result<OAuthToken?>>() {

    override fun createIntent(context: Context, input: Set<String>): Intent =
        authSdk().createLoginIntent(context, input)

    override fun parseResult(resultCode: Int, intent: Intent?): Result<OAuthToken?> =
        runCatching { authSdk().extractToken(resultCode, intent)?.value?.let(::OAuthToken) }
}
