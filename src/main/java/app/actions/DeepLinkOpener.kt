/*
 * Two link-opening operations, each taking a string and returning a Boolean.
 */
package app.actions

interface DeepLinkOpener {
    fun openDeepLink(deepLink: String): Boolean
    fun openExternalUrl(url: String): Boolean
}
