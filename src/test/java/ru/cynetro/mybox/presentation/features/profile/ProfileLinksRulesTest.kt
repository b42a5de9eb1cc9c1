package ru.cynetro.mybox.presentation.features.profile

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.cynetro.mybox.domain.models.DeepLink

/**
 * Which profile link is which: the second path segment picks the screen, anything else is the
 * profile itself; all of them need a signed-in person.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileLinksRulesTest {

    @Test
    fun theSecondSegmentPicksTheScreenAndAnUnknownOneFallsBackToTheProfile() {
        val parsed = listOf(
            "mybox:///profile/profile_settings",
            "mybox:///profile/happybox_history",
            "mybox:///profile/orders_history",
            "mybox:///profile/coupons",
            "mybox:///profile",
        ).map { DeepLink.toDeepLink(it)!! }
        assertEquals(
            listOf(DeepLink.ProfileSettings::class, DeepLink.ProfileBonuses::class, DeepLink.ProfileOrders::class, DeepLink.Profile::class, DeepLink.Profile::class),
            parsed.map { it::class },
        )
        assertTrue(parsed.all { it.needAuth })
        assertNull(DeepLink.toDeepLink("http://shop.example/profile"))
    }
}
