/*
 * Holds an optional OAuth token and an optional uid.
 */
package app.pay.request

open class AuthData2(val oauthToken: String?, private val uid: String?)
