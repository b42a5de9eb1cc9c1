/*
 * Exercises the cart and checkout group views under Robolectric. Each test builds a view in a
 * themed context, binds domain objects such as users, carts, orders, checkout params and payment
 * methods, then reads back the texts and visibility flags. Small builders make rouble prices,
 * amounts whose total is derived from their parts, a delivery user with a zone and a pickup user
 * with a point. Callbacks write into local lists or variables, so a test can check which of them a
 * click reached and in what order.
 */
package ru.cynetro.mybox.presentation.features.cart.views

import android.view.ContextThemeWrapper
import android.view.View
import org.robolectric.RuntimeEnvironment
import com.google.android.material.chip.Chip
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import params.CheckoutParams
import ru.cynetro.mybox.domain.models.Address
import ru.cynetro.mybox.domain.models.Amount
import ru.cynetro.mybox.domain.models.Cart
import ru.cynetro.mybox.domain.models.DeliveryInfo
import ru.cynetro.mybox.domain.models.DeliveryType
import ru.cynetro.mybox.domain.models.DeliveryZone
import ru.cynetro.mybox.domain.models.Order
import ru.cynetro.mybox.domain.models.OrderStatus
import ru.cynetro.mybox.domain.models.PaymentCard
import ru.cynetro.mybox.domain.models.PaymentMethod
import ru.cynetro.mybox.domain.models.PaymentStatus
import ru.cynetro.mybox.domain.models.PaymentType
import ru.cynetro.mybox.domain.models.Point
import ru.cynetro.mybox.domain.models.Promocode
import ru.cynetro.mybox.domain.models.Schedule
import ru.cynetro.mybox.domain.models.ScheduleInterval
import ru.cynetro.mybox.domain.models.User
import ru.cynetro.mybox.domain.models.common.DateOnly
import ru.cynetro.mybox.domain.models.common.DateTime
import ru.cynetro.mybox.domain.models.common.Price
import ru.cynetro.mybox.domain.models.Gender
import ru.cynetro.mybox.testing.AppDriver
import ru.cynetro.mybox.testing.setRemoteConfig
import ru.mybox.app.R
import java.util.Calendar

/**
 * The cart and checkout groups as the cart, checkout and order screens fill them: what each shows
 * for a cart, a checkout or an order, and which callback a tap on it reaches.
 */
@RunWith(RobolectricTestRunner::class)
class CartGroupViewsTest {

    /**
     * The layouts' theme attributes resolve against the app's theme rather than the bare
     * application context.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)

    /**
     * JUnit makes a new instance for each test method, so the driver and the context are never
     * shared between tests.
     */
    private val driver = AppDriver()

    /**
     * Which strings the driver collects decides what counts as shown here, because one assertion
     * compares the whole list.
     */
    private fun texts(view: View) = driver.texts(view)

    /** Whether [id] shows inside [root]: it and every parent up to [root] are visible. */
    private fun shown(root: View, id: Int): Boolean =
        generateSequence(root.findViewById<View>(id)) { if (it === root) null else it.parent as? View }.all { it.visibility == View.VISIBLE }

    /**
     * Every price built here carries the code "RUB". The payment chips report change as "RUR", so
     * that assertion builds its Price directly.
     */
    private fun rub(value: Int) = Price(value, "RUB")

    /**
     * The total is goods − saving − bonuses + delivery. For example, amount(750, delivery = 199,
     * saving = 100) gives 750 − 100 − 0 + 199 = 849, the "849 ₽" the first test expects.
     */
    private fun amount(goods: Int, delivery: Int = 0, saving: Int = 0, bonuses: Int = 0) =
        Amount(rub(goods), null, bonuses, rub(delivery), rub(saving), rub(goods - saving - bonuses + delivery))

    /**
     * free and increase become the zone's freeDeliveryPrice and increase, and are null when
     * omitted. registered fills the e-mail, gender and birthday, which the bonuses test treats as
     * a loyalty member.
     */
    private fun deliveryUser(free: Int? = null, increase: Int? = null, bonuses: Int = 0, registered: Boolean = false) = User(
        id = "u1", bonuses = bonuses, deliveryType = DeliveryType.DELIVERY,
        email = if (registered) "anna@example.com" else null,
        gender = if (registered) Gender.values().first() else null,
        birthday = if (registered) DateOnly(java.util.Date(642902400000L)) else null,
        deliveryAddress = Address(id = "a1", street = "Тверская", house = "1", deliveryZone = DeliveryZone("z1",
            deliveryInfo = DeliveryInfo(waitTime = 45, price = rub(199), freeDeliveryPrice = free?.let { rub(it) }, increase = increase?.let { rub(it) }))),
    )

    /** A point open all day every day, or one whose wait pushes every order past today and tomorrow. */
    private fun point(closed: Boolean = false): Point {
        // Every day of the week gets the same single "00:00"–"00:00" interval.
        val day = listOf(ScheduleInterval("00:00", "00:00"))
        // closed changes only minimalWaitTime. orderAvailable stays true, so any closure the tests
        // see comes from the wait alone.
        return Point(id = "pt1", address = "Арбат, 10", name = "На Арбате", schedule = Schedule(null, day, day, day, day, day, day, day),
            orderAvailable = true, minimalWaitTime = if (closed) 2000 else 0, reviewLink = null, paymentGateways = null)
    }

    /**
     * The user has no address and no bonuses and shares the id "u1" with the delivery user.
     */
    private fun pickupUser(closed: Boolean = false) = User(id = "u1", deliveryType = DeliveryType.PICKUP, pickupPoint = point(closed))

    @Test
    fun theAmountGroupShowsTheCartsTotalsAndTheDeliveryHint() {
        val view = CartAmountGroupView(context)
        // The user is bound before the cart. The free-delivery threshold of 1000 is rendered with
        // a grouping space, as "1 000 ₽".
        view.bindUser(deliveryUser(free = 1000))
        view.bindCart(Cart(amount = amount(750, delivery = 199)))

        val shown = texts(view)
        assertTrue("$shown", shown.containsAll(listOf("Товары", "750 ₽", "Доставка", "199 ₽", "Бесплатная доставка от 1 000 ₽", "Итого", "949 ₽")))
        // No saving, and a cart has no receipt.
        assertFalse("$shown", "Скидка" in shown || "Электронный чек" in shown)

        // What is left to order for free delivery wins over the plain threshold; a saving shows.
        view.bindUser(deliveryUser(free = 1000, increase = 250))
        // With increase = 250 the hint names what is left, and the saving of 100 brings the total
        // down to 849.
        view.bindCart(Cart(amount = amount(750, delivery = 199, saving = 100)))
        assertTrue(texts(view).containsAll(listOf("Ещё 250 ₽ до бесплатной доставки от 1 000 ₽", "Скидка", "100 ₽", "849 ₽")))

        // Pickup has no delivery row.
        view.bindUser(pickupUser())
        // Only the user is rebound, so the earlier cart stays bound while the delivery row hides.
        assertFalse("Доставка" in texts(view))
    }

    @Test
    fun anOrderWithNothingToBreakDownShowsOnlyItsPriceAndAPaidOnlineOrderItsReceipt() {
        val view = CartAmountGroupView(context)
        var opened: String? = null
        // The action gets the order's receiptLink when the receipt row is tapped.
        view.setReceiptAction { opened = it }

        val plain = Order(id = "o1", number = "7", amount = amount(500), deliveryType = DeliveryType.PICKUP,
            orderStatus = OrderStatus.PREPARED, paymentType = PaymentType.CASH, receiptLink = "https://receipts.example/o1")
        // A cash pickup order with no delivery, saving or bonuses shows exactly one text: its
        // price, with no labels.
        view.bindOrder(plain)
        assertEquals(listOf("500 ₽"), texts(view))

        // copy keeps the receipt link, so only the online card payment marked paid brings the
        // receipt row out.
        val paid = plain.copy(amount = amount(500, delivery = 199), paymentType = PaymentType.CARD_ONLINE, paymentStatus = PaymentStatus.PAID)
        view.bindOrder(paid)
        val shown = texts(view)
        assertTrue("$shown", shown.containsAll(listOf("Товары", "500 ₽", "Доставка", "199 ₽", "Итого", "699 ₽", "Электронный чек")))
        view.findViewById<View>(R.id.containerReceipt).performClick()
        assertEquals("https://receipts.example/o1", opened)
    }

    @Test
    fun theBonusesAndPromoRowsFollowTheUserAndTheSource() {
        val view = CartAmountGroupView(context)
        val clicks = ArrayList<String>()
        // The callbacks are select, info and promo, in that order. The final assertion expects
        // each to fire once, in the order of the clicks below.
        view.setBonusesCallbacks(CartAmountBonusesGroupViewBase.BonusesCallbacks(
            { clicks += "select" }, { clicks += "info" }, { clicks += "promo" }))

        // A member of the loyalty programme spends bonuses; the cart offers no promo entry.
        view.bindUser(deliveryUser(bonuses = 300, registered = true))
        view.bindCart(Cart(amount = amount(900)))
        var shown = texts(view)
        assertTrue("$shown", shown.containsAll(listOf("Бонусов доступно:", "300", "Списать")))
        assertFalse("$shown", "Ввести промокод" in shown)
        // This click records "select".
        view.findViewById<View>(R.id.textViewBonusesActionUse).performClick()

        // Someone outside it is told what bonuses are.
        view.bindUser(deliveryUser(bonuses = 0))
        shown = texts(view)
        assertTrue("$shown", shown.containsAll(listOf("Бонусы за заказ:", "Что это?")))
        // This click records "info".
        view.findViewById<View>(R.id.textViewBonusesNotRegisteredActionWhatItIs).performClick()

        // Bonuses already spent and an applied code show as such.
        val sale = Promocode(id = "promo-sale10", code = "SALE10", description = "Скидка 10% на заказ от 500 ₽")
        // With 150 bonuses spent, the derived total is 900 − 150 = 750.
        view.bindCart(Cart(amount = amount(900, bonuses = 150), promocodes = listOf(sale)))
        shown = texts(view)
        assertTrue("$shown", shown.containsAll(listOf("Списано бонусов", "- 150", "Промокод SALE10", "Скидка 10% на заказ от 500 ₽")))

        // The checkout offers the code entry.
        view.setCart(Cart(amount = amount(900)))
        // This click records "promo". It works only after setCart, because the earlier bindCart
        // left no code entry.
        view.findViewById<View>(R.id.textViewPromocodeActionEnter).performClick()
        assertEquals(listOf("select", "info", "promo"), clicks)
    }

    @Test
    fun thePaymentGroupShowsTheMethodAndOffersChangeOnlyForCash() {
        val view = CartPaymentGroupView(context)
        var edited: PaymentMethod? = null
        val change = ArrayList<Price?>()
        // The second callback receives the change amount, or null.
        view.setActionCallbacks({ edited = it }, { change += it })

        val cash = PaymentMethod(PaymentType.CASH, null, selected = true, editable = true, onlyOnlinePaymentsHint = false)
        view.setPaymentMethod(cash)
        // A value of 1000 in the params leaves the 1000 chip checked without adding anything to
        // change.
        view.setParams(CheckoutParams(tip = rub(1000)))
        val shown = texts(view)
        assertTrue("$shown", shown.containsAll(listOf("Способ оплаты", "Наличными", "Без сдачи", "С 5000 ₽")))
        assertTrue(view.findViewById<Chip>(R.id.chipCash1000).isChecked)
        // Only this tap reaches the change callback, which is why change ends up with exactly one
        // entry.
        view.findViewById<View>(R.id.chipCash2000).performClick()
        // The edit button hands back the method currently set.
        view.findViewById<View>(R.id.buttonPaymentMethodEdit).performClick()
        // The chips give their amounts in the currency code the view writes.
        assertEquals(listOf(Price(2000, "RUR")), change)
        assertEquals(cash, edited)

        // A saved card: its title instead of the chips, and the online-only hint when asked.
        val card = PaymentCard("c1", "4242", null, null, true)
        // editable = false hides the edit button, and onlyOnlinePaymentsHint = true shows the hint
        // text.
        view.setPaymentMethod(PaymentMethod(PaymentType.CARD_ONLINE, card, selected = true, editable = false, onlyOnlinePaymentsHint = true))
        assertTrue(shown(view, R.id.textViewSelectedPaymentMethodCardNumber))
        assertFalse(shown(view, R.id.chipGroupCash))
        assertFalse(shown(view, R.id.buttonPaymentMethodEdit))
        assertTrue("Для этого заказа доступна только оплата онлайн" in texts(view))

        // Without a change callback (the order screen) cash shows no chips.
        val order = CartPaymentGroupView(context)
        // A null change callback alone hides the cash chips.
        order.setActionCallbacks({}, null)
        order.setPaymentMethod(cash)
        assertFalse(shown(order, R.id.chipGroupCash))
    }

    @Test
    fun theTimeGroupStartsAtTheNearestTimeWhileOpenAndAtTheNextOpeningWhenClosed() {
        // The flag is set before the view exists.
        driver.setRemoteConfig("pickupAtAvailable" to "true")
        val view = CartDatetimeGroupView2(context)
        val picked = ArrayList<java.util.Date?>()
        val times = ArrayList<DateTime?>()
        // The first callback gets the Date the picker should open at. The second gets the chosen
        // DateTime, where null means the nearest time.
        view.setDateCallbacks({ picked += it }, { times += it })

        // An open point preselects the nearest time and reports it once as null.
        view.setData(pickupUser())
        assertTrue(view.findViewById<View>(R.id.imageViewNearestCheck).isSelected)
        assertTrue(texts(view).any { it.startsWith("Ближайшее время") })
        assertEquals(listOf<DateTime?>(null), times)

        // A chosen time shows on the "at time" row and goes to the checkout.
        view.findViewById<View>(R.id.containerAtTime).performClick()
        assertEquals(listOf<java.util.Date?>(null), picked)
        // The date is tomorrow at 19:30 on the local clock.
        val at = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 1); set(Calendar.HOUR_OF_DAY, 19); set(Calendar.MINUTE, 30) }.time
        view.setSelectedDate(at)
        assertTrue("${texts(view)}", texts(view).any { it.startsWith("Ко времени: ") && it.endsWith(", 19:30") })
        assertTrue(view.findViewById<View>(R.id.imageViewAtTimeCheck).isSelected)
        // The DateTime sent to the checkout keeps the same instant in milliseconds.
        assertEquals(at.time, times.last()!!.time)

        // Closed for now: "nearest" can't be chosen and the next opening is preselected.
        val closed = CartDatetimeGroupView2(context)
        val closedTimes = ArrayList<DateTime?>()
        closed.setDateCallbacks({}, { closedTimes += it })
        // With the long wait, the at-time row is preselected and exactly one non-null time is
        // reported.
        closed.setData(pickupUser(closed = true))
        assertTrue(closed.findViewById<View>(R.id.imageViewAtTimeCheck).isSelected)
        assertFalse(closed.findViewById<View>(R.id.containerNearest).isClickable)
        assertNotNull(closedTimes.single())
    }

    @Test
    fun theAddressAndCommentGroupsReportWhatThePersonDoes() {
        val address = CartAddressGroupView2(context)
        val calls = ArrayList<String>()
        // The edit callback gets the address, shown by streetAndHouse. The info callback gets the
        // same address, shown by id "a1".
        address.setCallbacks(CartAddressGroupView2.Callbacks({ calls += "change" }, { calls += "edit ${it.streetAndHouse}" }, { calls += "info ${it.id}" }))
        address.setData(deliveryUser())
        assertTrue(texts(address).containsAll(listOf("Адрес доставки", "Тверская, 1")))
        address.findViewById<View>(R.id.buttonDeliveryAddressEdit).performClick()
        address.findViewById<View>(R.id.buttonDeliveryAddressInfo).performClick()
        // Switching to pickup replaces the address row with the point's name and address on two
        // lines.
        address.setData(pickupUser())
        assertTrue(texts(address).containsAll(listOf("Самовывоз", "На Арбате\nАрбат, 10")))
        assertFalse("Тверская, 1" in texts(address))
        address.findViewById<View>(R.id.buttonPickPointEdit).performClick()
        assertEquals(listOf("edit Тверская, 1", "info a1", "change"), calls)

        val comment = CartCommentGroupView(context)
        var written: String? = null
        comment.setCallbacks { written = it }
        // setParams passes the comment straight to the callback, as if it had been typed.
        comment.setParams(CheckoutParams(comment = "Позвонить за 10 минут"))
        assertEquals("Позвонить за 10 минут", written)
        assertEquals(View.VISIBLE, comment.findViewById<View>(R.id.buttonClearComment).visibility)
        // Clearing sends an empty string and hides the button as INVISIBLE, not GONE, so the
        // layout keeps its space.
        comment.findViewById<View>(R.id.buttonClearComment).performClick()
        assertEquals("", written)
        assertEquals(View.INVISIBLE, comment.findViewById<View>(R.id.buttonClearComment).visibility)
    }

    @Test
    fun aClosedRestaurantAndAGuestAreToldSoAndOthersAreNot() {
        val closedView = CartRestClosedView(context)
        closedView.updateAvailability(pickupUser(closed = true))
        assertEquals(View.VISIBLE, closedView.visibility)
        // The message is the last text in the view.
        val message = texts(closedView).last()
        assertTrue(message, message.startsWith("Ресторан закрыт. Ближайший самовывоз: ") && message.endsWith(" в 09:20"))
        // An open point hides the whole view with GONE.
        closedView.updateAvailability(pickupUser())
        assertEquals(View.GONE, closedView.visibility)

        val auth = CartAuthView(context)
        var asked = false
        auth.setClickCallback { asked = true }
        // Only a guest user makes the sign-in prompt visible.
        auth.bind(User.createGuestUser(point = point(), type = DeliveryType.PICKUP))
        assertEquals(View.VISIBLE, auth.visibility)
        auth.performClick()
        assertTrue(asked)
        // A signed-in pickup user hides it again, even without an e-mail.
        auth.bind(pickupUser())
        assertEquals(View.GONE, auth.visibility)
        // The closed-restaurant view has no receipt row, so the lookup finds nothing.
        assertNull(closedView.findViewById<View>(R.id.containerReceipt))
    }
}
