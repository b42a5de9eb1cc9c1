/*
 * Closed set of screens the app can open first; only Banners carries data, the banner to show.
 */
package ru.cynetro.mybox.domain.models

sealed class StartScreen {
    class OnBoarding : StartScreen()
    class Banners(val banner: Banner) : StartScreen()
    class Map : StartScreen()
    class Dashboard : StartScreen()
    class Login : StartScreen()
}
