package ru.cynetro.mybox.presentation.features.bonuses

import android.view.View
import android.widget.EditText
import android.widget.Spinner
import app.cart.CartRepository
import bonuses.BonusesSelectViewModel
import java.util.Calendar
import java.util.Date
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import ru.cynetro.mybox.data.remote.api.ApiService
import ru.cynetro.mybox.domain.models.Amount
import ru.cynetro.mybox.domain.models.Cart
import ru.cynetro.mybox.domain.models.Gender
import ru.cynetro.mybox.domain.models.UserUpdateRequest
import ru.cynetro.mybox.domain.models.common.DateOnly
import ru.cynetro.mybox.presentation.features.bonuses.registration.BonusesRegistrationUserData
import ru.cynetro.mybox.presentation.features.bonuses.registration.BonusesRegistrationUserData.ValidationError
import ru.cynetro.mybox.testing.AppDriver
import ru.cynetro.mybox.testing.layoutDialog
import ru.cynetro.mybox.testing.waitForText
import ru.cynetro.mybox.testing.waitUntil
import ru.mybox.app.R

/**
 * The bonus programme's sheets: its info, the registration with its checks, and choosing how many
 * bonuses the cart spends.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BonusesTest {

    private val driver = AppDriver()

    @After
    fun tearDown() = driver.stop()

    private fun api() = driver.component().get(ApiService::class.java)

    @Test
    fun aSignedInPersonReadsTheInfoAndRegistersInTheProgramme() {
        driver.startBackend()
        driver.signIn()
        val birthday = Calendar.getInstance().apply { clear(); set(1992, Calendar.MARCH, 8) }.time
        api().updateUser(UserUpdateRequest(birthday = DateOnly(birthday))).blockingGet()
        val activity = driver.launch()
        driver.waitForDestination(activity, R.id.onboardingFragment)
        driver.mainNavHost(activity)!!.navController.navigate(R.id.profileFlowFragment)
        driver.waitForDestination(activity, R.id.profileFragment)

        activity.findViewById<View>(R.id.viewBonusesRegistration).performClick()
        driver.waitForDestination(activity, R.id.bonusesHistoryFragment)
        driver.layoutDialog()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.imageButtonBonusesInfo).performClick()
        driver.waitForDestination(activity, R.id.bonusesInfoFragment)
        assertTrue(driver.waitForText(activity, "Бонусная программа"))
        assertTrue(driver.screenTexts(activity).any { it.startsWith("Остались вопросы? Позвоните нам: ") })

        driver.tapText(activity, "Стать участником")
        driver.waitForDestination(activity, R.id.bonusesRegistrationFragment)
        driver.waitUntil { driver.layoutDialog(); driver.screenTexts(activity).contains("Зарегистрироваться") }
        val sheet = ShadowDialog.getLatestDialog()
        sheet.findViewById<EditText>(R.id.editTextRegistrationName).setText("Мария")
        sheet.findViewById<EditText>(R.id.editTextRegistrationEmail).setText("maria@example.ru")
        sheet.findViewById<Spinner>(R.id.spinnerRegistrationGender).setSelection(Gender.FEMALE.ordinal)
        driver.layoutDialog()
        driver.tapText(activity, "Зарегистрироваться")

        assertTrue(driver.waitUntil { api().getUser().blockingGet().data!!.email == "maria@example.ru" })
        val user = api().getUser().blockingGet().data!!
        assertEquals("Мария", user.name)
        assertEquals(Gender.FEMALE, user.gender)
        assertEquals(R.id.profileFragment, driver.waitForDestination(activity, R.id.profileFragment))
    }

    @Test
    fun registrationNeedsEveryFieldAndAWellFormedNameAndEmail() {
        val complete = BonusesRegistrationUserData(
            name = "Мария", gender = Gender.FEMALE, email = "maria@example.ru", phone = "79001234567", birthday = DateOnly(Date(0))
        )
        assertTrue(complete.validate().isValid())
        assertEquals(ValidationError.MissingName, complete.copy(name = "").validate())
        assertEquals(ValidationError.InvalidName, complete.copy(name = "M@ria").validate())
        assertEquals(ValidationError.InvalidEmail, complete.copy(email = "maria.example.ru").validate())
        val missing = complete.copy(gender = null, birthday = null).validate()
        assertFalse(missing.isValid())
        assertEquals(listOf(ValidationError.MissingGender, ValidationError.MissingBirthday), (missing as ValidationError.Multiple).errors)
    }

    @Test
    fun theSliderStartsAtTheCartsBonusesAndStopsAtWhatTheCartAllows() {
        driver.startBackend()
        driver.signIn()
        val component = driver.component()
        component.get(CartRepository::class.java).updateCart(Cart(amount = Amount(null, null, 100, null, null, null), allowableBonuses = 300))
        val viewModel = component.get(BonusesSelectViewModel::class.java)

        viewModel.onShown()
        assertEquals(BonusesSelectViewModel.SliderData(100, 100, 300), viewModel.getSliderData().value)
        viewModel.setProgress(500)
        assertEquals(BonusesSelectViewModel.SliderData(300, 300, 300), viewModel.getSliderData().value)
        assertEquals(BonusesSelectViewModel.ButtonData("300", true), viewModel.getButtonData().value)

        component.get(CartRepository::class.java).updateCart(Cart())
        viewModel.onShown()
        assertEquals(BonusesSelectViewModel.ButtonData("0", false), viewModel.getButtonData().value)
    }
}
