/*
 * Exercises the screens reached from the profile through the full app: the profile's items, its
 * connection error, the bonus history, an in-app web page and the support chat with its photo
 * handling. Each test starts the backend through AppDriver and most sign in; ChatActivity is built
 * straight from its createIntent rather than reached through navigation. The chat tests drive the
 * WebView through Robolectric's shadow: they read the last loaded URL, fire its download listener
 * and call the chrome client's file chooser with hand-made parameters, then answer the activities
 * it starts with receiveResult.
 */
package ru.cynetro.mybox.presentation

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import ru.cynetro.mybox.presentation.features.bonuseshistory.BonusesHistoryFragment
import ru.cynetro.mybox.presentation.shared.ChatActivity
import ru.cynetro.mybox.testing.AppDriver
import ru.cynetro.mybox.testing.waitForText
import ru.cynetro.mybox.testing.waitUntil
import ru.mybox.app.R

/**
 * The screens that hang off the profile, against the stand-in backend: the bonus history, a web
 * page and the support chat.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProfileScreensTest {

    private val driver = AppDriver()

    @After
    fun tearDown() = driver.stop()

    @Test
    fun theProfileShowsItsItemsAndVersionAndTheSupportItemOpensSupport() {
        driver.startBackend()
        driver.signIn()
        val activity = driver.launch()
        driver.waitForDestination(activity, R.id.onboardingFragment)
        driver.mainNavHost(activity)!!.navController.navigate(R.id.profileFlowFragment)
        assertEquals(R.id.profileFragment, driver.waitForDestination(activity, R.id.profileFragment))

        val texts = driver.screenTexts(activity)
        assertTrue(texts.toString(), texts.containsAll(listOf("Мои адреса", "Мои заказы", "Поддержка", "Настройки", "Версия приложения 3.20.0 (188400)")))
        driver.tapText(activity, "Поддержка")
        // Support opens inside the profile flow, so the flow's nav host is checked, not the main
        // one.
        assertEquals(R.id.supportFragment, driver.flowNavHost(activity)!!.navController.currentDestination?.id)
    }

    @Test
    fun withTheBackendGoneTheProfileShowsTheConnectionErrorWithItsReloadButton() {
        driver.startBackend()
        driver.signIn()
        val activity = driver.launch()
        driver.waitForDestination(activity, R.id.onboardingFragment)
        // The backend stops after the launch, so only the profile's own requests fail.
        driver.stub!!.stop()
        driver.mainNavHost(activity)!!.navController.navigate(R.id.profileFlowFragment)
        driver.waitForDestination(activity, R.id.profileFragment)

        // Waits up to 15 seconds for the error, then requires its retry button too.
        assertTrue(driver.waitForText(activity, "Нет соединения", 15_000))
        assertTrue(driver.screenTexts(activity).toString(), driver.screenTexts(activity).contains("Повторить"))
    }

    @Test
    fun bonusHistoryShowsTheWelcomeBonusesAndWhenTheyExpire() {
        driver.startBackend()
        driver.signIn()
        val activity = driver.launch()
        driver.waitForDestination(activity, R.id.onboardingFragment)
        // The history is shown as a dialog directly; the idle rounds let its request come back and
        // the list fill in.
        BonusesHistoryFragment().show(activity.supportFragmentManager, "bonuses")
        repeat(10) { driver.idle(200); Thread.sleep(50) }

        val texts = driver.screenTexts(activity)
        val welcome = driver.seed().get("welcomeBonuses").asInt
        // The welcome amount comes from the seed. One line lists it as a credit, and another
        // starts with the count and goes on to when the bonuses expire.
        assertTrue(texts.toString(), texts.containsAll(listOf("Приветственные бонусы", "+$welcome")))
        assertTrue(texts.toString(), texts.any { it.startsWith("$welcome бонусов сгорят ") })
    }

    @Test
    fun aWebPageIsShownInTheAppAndItsLinksOpenOutsideWhenTheArgsSaySo() {
        val stub = driver.startBackend()
        val activity = driver.launch()
        driver.waitForDestination(activity, R.id.onboardingFragment)
        val page = stub.baseUrl + "cities"
        // The arguments give the page to load and turn on handing its links elsewhere.
        driver.mainNavHost(activity)!!.navController.navigate(
            R.id.action_global_webViewFragment, bundleOf("url" to page, "overrideUrlLoading" to true)
        )
        driver.idle()
        val webView = activity.findViewById<WebView>(R.id.webView)
        assertEquals(page, shadowOf(webView).lastLoadedUrl)

        // true means the WebView does not load the link itself; the app starts an activity for it
        // instead.
        assertTrue(shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, "https://shop.example/about"))
        val opened = shadowOf(driver.app).nextStartedActivity
        @Suppress("DEPRECATION")
        val view = opened.getParcelableExtra<Intent>(Intent.EXTRA_INTENT) ?: opened
        assertEquals("https://shop.example/about", view.dataString)
    }

    @Test
    fun theSupportChatOpensTheWebChatTheBackendStartedAndAPhotoFromItFullScreen() {
        driver.startBackend()
        driver.signIn()
        val chat = Robolectric.buildActivity(ChatActivity::class.java, ChatActivity.createIntent(driver.app)).setup().get()
        var url: String? = null
        // Up to 40 rounds, each idling 100 ms and sleeping 50 ms; rounds after the URL is found do
        // nothing.
        repeat(40) { if (url == null) { driver.idle(100); Thread.sleep(50); url = chat.findViewById<WebView>(R.id.webViewChat)?.let { shadowOf(it).lastLoadedUrl } } }
        // The loaded chat URL must carry an id of 36 characters, each a hex digit or a dash,
        // followed by the comment parameter exactly as written.
        assertTrue(url.toString(), Regex("\\?id=[0-9a-f-]{36}&comment=App\\+android").containsMatchIn(url.toString()))

        val webView = chat.findViewById<WebView>(R.id.webViewChat)
        // A download of a JPEG from the chat is shown in the app rather than saved.
        shadowOf(webView).downloadListener.onDownloadStart("https://files.example/photo.jpg", "", "", "image/jpeg", 1)
        driver.idle()
        // The chat's nav host sits three levels down: the chat container, its primary navigation
        // fragment, then that fragment's flow container.
        val host = chat.supportFragmentManager.findFragmentById(R.id.fragmentContainerChat)!!.childFragmentManager.primaryNavigationFragment!!
            .childFragmentManager.findFragmentById(R.id.fragmentContainerFlow) as NavHostFragment
        assertEquals(R.id.fullScreenPhotoFragment, host.navController.currentDestination?.id)
    }

    @Test
    fun theChatsFileInputOffersTheGalleryForAPhotoOrTheCameraAndTurnsDownAnythingElse() {
        driver.startBackend()
        driver.signIn()
        val chat = Robolectric.buildActivity(ChatActivity::class.java, ChatActivity.createIntent(driver.app)).setup().get()
        assertTrue(driver.waitUntil { chat.findViewById<WebView>(R.id.webViewChat)?.let { shadowOf(it).lastLoadedUrl } != null })
        val webView = chat.findViewById<WebView>(R.id.webViewChat)

        // The page's file input asks for a file; the person chooses where from.
        var answers = 0
        // answers counts how often the page's callback was called and answer keeps the last value,
        // so each choice must end in exactly one answer.
        var answer: Array<Uri>? = null
        // The page asks to open one image, without capture.
        val params = object : WebChromeClient.FileChooserParams() {
            override fun getMode() = MODE_OPEN
            override fun getAcceptTypes() = arrayOf("image/*")
            override fun isCaptureEnabled() = false
            override fun getTitle(): CharSequence? = null
            override fun getFilenameHint(): String? = null
            override fun createIntent() = Intent(Intent.ACTION_GET_CONTENT)
        }
        // Empty when no dialog is showing, so a dismissed dialog's texts are never read.
        fun dialogTexts() = ShadowDialog.getLatestDialog().takeIf { it.isShowing }?.let { driver.texts(it.window!!.decorView) }.orEmpty()
        // Opens the chooser, requires all three options in its dialog and clicks the one named.
        fun choose(action: String) {
            shadowOf(webView).webChromeClient.onShowFileChooser(webView, { answers++; answer = it }, params)
            driver.idle()
            assertTrue(dialogTexts().toString(), dialogTexts().containsAll(listOf("Прикрепить фото", "Из галереи", "Сделать снимок")))
            val dialog = ShadowDialog.getLatestDialog()
            ArrayList<android.view.View>().apply { dialog.window!!.decorView.findViewsWithText(this, action, android.view.View.FIND_VIEWS_WITH_TEXT) }.single().performClick()
            driver.idle()
        }

        choose("Из галереи")
        val pick = shadowOf(chat).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        assertEquals(listOf("image/jpeg", "image/jpg", "image/png"), pick.intent.getStringArrayExtra(Intent.EXTRA_MIME_TYPES)!!.toList())
        // A text file is returned as the pick, which the chat must refuse since it is neither JPEG
        // nor PNG.
        val notes = java.io.File(driver.app.cacheDir, "notes.txt").apply { writeText("не фото") }
        shadowOf(chat).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(notes)))
        // The refused pick still answers the page once, with null, and the dialog explains which
        // formats are allowed.
        assertTrue(driver.waitUntil { answers == 1 })
        assertEquals(null, answer)
        assertTrue(dialogTexts().toString(), dialogTexts().contains("Не удалось выбрать файл. Можно прикрепить только фото в формате JPEG или PNG."))
        // Dismissed so the next choice reads only its own dialog.
        ShadowDialog.getLatestDialog().dismiss()

        choose("Сделать снимок")
        val take = shadowOf(chat).nextStartedActivityForResult
        // The camera is asked to write its photo to a URI from the app's file provider.
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, take.intent.action)
        @Suppress("DEPRECATION")
        val output = take.intent.getParcelableExtra<Uri>(android.provider.MediaStore.EXTRA_OUTPUT)!!
        assertEquals("ru.mybox.app.fileprovider", output.authority)
        // A cancelled capture answers the page a second time, again with null.
        shadowOf(chat).receiveResult(take.intent, Activity.RESULT_CANCELED, null)
        assertTrue(driver.waitUntil { answers == 2 })
        assertEquals(null, answer)
    }
}
