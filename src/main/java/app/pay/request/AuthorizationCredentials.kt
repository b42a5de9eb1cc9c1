package app.pay.request

import app.json.Logging
import app.json.Outcome
import app.json.isNullOrEmpty
import app.json.failure
import app.json.success
import com.yandex.xplat.yandex.pay.MobileBackendInvalidAuthorizationError

/**
 * OAuth credentials.
 */
internal open class AuthorizationCredentials(
	val oauthToken: String,
	val uid: String,
) {
	
	companion object {

		/**
		 * Credentials of a signed-in account: its OAuth token and uid.
		 */
		fun create(oauthToken: String, uid: String): Outcome<AuthorizationCredentials> =
			success(AuthorizationCredentials(oauthToken, uid))

		
		/**
		 * Validates credentials.
		 */
		fun validate(
			oauthToken: String?,
			uid: String?,
		): Outcome<AuthorizationCredentials?> {
			// Each flag is true when StringUtils.isNullOrEmpty reports that value as missing.
			val localOAuthToken = isNullOrEmpty(oauthToken)
			val localUid = isNullOrEmpty(uid)
			
			// Both missing is not an error and gives success with no credentials. Exactly one
			// missing logs and fails, with a different error for each side.
			return when {
				// neither non-null
				localOAuthToken && localUid -> success(null)
				
				// OAuth token is null, uid is non-null
				localOAuthToken && !localUid -> {
					val e = MobileBackendInvalidAuthorizationError.missingOauthError
					Logging.log(e.message)
					
					failure(e)
				}
				
				// OAuth token is non-null, uid is null
				!localOAuthToken && localUid -> {
					val e = MobileBackendInvalidAuthorizationError.missingUidError
					Logging.log(e.message)
					
					failure(e)
				}
				
				// both are non-null
				else -> success(AuthorizationCredentials(oauthToken = oauthToken!!, uid = uid!!))
			}
		}
		
	}
	
}
