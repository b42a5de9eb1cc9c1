/*
 * Turns a URI or raw text into one of the DeepLink subclasses, each of which fixes whether its
 * destination needs authorization. Any https URI becomes a WebUrl holding the whole string. A
 * mybox URI is routed by its first two path segments, and any other scheme yields null.
 */
package ru.cynetro.mybox.domain.models

import android.net.Uri

sealed class DeepLink(val needAuth: Boolean) {

    companion object {

        fun toDeepLink(uri: Uri): DeepLink? {
            return when (uri.scheme) {
                "https" -> {
                    WebUrl(uri.toString())
                }
                "mybox" -> {
                    val first = uri.pathSegments.getOrNull(0)
                    val second = uri.pathSegments.getOrNull(1)
                    // With no path segment the result is Dashboard. Catalog, products and actions
                    // need a second segment or give null. Profile falls back to Profile for an
                    // unknown or missing second segment.
                    if (first == null)
                        Dashboard()
                    else when (first) {
                        "catalog" -> second?.let { DashboardCategory(it) }
                        "products" -> second?.let { DashboardProduct(it) }
                        "favorites" -> Favorites()
                        "actions" -> second?.let { DashboardSpecial(it) }
                        "cart" -> Cart()
                        "order" -> DashboardOrder()
                        "profile" -> when (second) {
                            "profile_settings" -> ProfileSettings()
                            "happybox_history" -> ProfileBonuses()
                            "orders_history" -> ProfileOrders()
                            else -> Profile()
                        }
                        "happybox" -> BonusesInfo()
                        "happyboxregistration" -> BonusesRegistration()
                        "chat" -> Chat()
                        else -> null
                    }
                }
                else -> null
            }
        }

        /**
         * Text without a recognised scheme also yields null.
         */
        fun toDeepLink(text: String): DeepLink? {
            val uri = Uri.parse(text)
            return toDeepLink(uri)

        }
    }

    class Dashboard : DeepLink(false)
    class DashboardCategory(val categoryId: String) : DeepLink(false)
    class DashboardProduct(val productId: String) : DeepLink(false)
    class DashboardSpecial(val specialId: String) : DeepLink(false)
    class DashboardOrder : DeepLink(true)

    class Cart : DeepLink(false)

    class Profile : DeepLink(true)
    class ProfileSettings : DeepLink(true)
    class ProfileBonuses : DeepLink(true)
    class ProfileOrders : DeepLink(true)

    class BonusesInfo : DeepLink(true)
    class BonusesRegistration : DeepLink(true)

    class Favorites : DeepLink(true)
    class Chat : DeepLink(true)

    class WebUrl(val url: String) : DeepLink(false)
}
