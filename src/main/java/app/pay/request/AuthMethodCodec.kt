package app.pay.request

import com.yandex.xplat.yandex.pay.AuthMethods
import java.util.Locale

/**
 * Parses authentication method from string.
 *
 * @return [AuthMethods] or null if unknown
 */
internal fun parseAuthMethod(value: String): AuthMethods? = when (value.uppercase(locale = Locale.getDefault())) {
	"PAN_ONLY" -> AuthMethods.PAN_ONLY
	"CLOUD_TOKEN" -> AuthMethods.CLOUD_TOKEN
	else -> null
}

/**
 * Gets string representation of authentication method.
 */
internal fun authMethodToString(value: AuthMethods): String = when (value) {
	// These strings match what parseAuthMethod accepts, so each value parses back to itself.
	AuthMethods.PAN_ONLY -> "PAN_ONLY"
	AuthMethods.CLOUD_TOKEN -> "CLOUD_TOKEN"
}
