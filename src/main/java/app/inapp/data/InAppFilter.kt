/*
 * Answers two yes/no checks on an in-app message by its id.
 */
package app.inapp.data

interface InAppFilter {

    fun isSuppressed(inAppId: String): Boolean

    fun isDisplayable(inAppId: String): Boolean
}
