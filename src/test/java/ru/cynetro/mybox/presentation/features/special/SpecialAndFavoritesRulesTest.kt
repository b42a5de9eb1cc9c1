/*
 * Checks, through view models built by the app's graph against the local backend that AppDriver
 * starts, four things: a special loads its terms and products, an unknown special id ends as an
 * error, the special's cart footer follows whether the cart request holds a line, and favourites
 * are FavoritesList.EMPTY without a user and the backend's list once signed in. The helpers
 * special and favorites observe a view model's LiveData forever, start the load and run the main
 * looper until a matching value lands. tearDown stops the backend after every test.
 */
package ru.cynetro.mybox.presentation.features.special

import app.favorites.FavoritesViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import repository.FavoritesRepository
import repository.PointsRepository
import ru.cynetro.mybox.data.remote.request.CartItemRequest
import ru.cynetro.mybox.data.remote.request.CartRequest
import ru.cynetro.mybox.domain.models.FavoritesList
import ru.cynetro.mybox.domain.models.SpecialDetail
import ru.cynetro.mybox.domain.models.common.Price
import ru.cynetro.mybox.presentation.base.Resource
import ru.cynetro.mybox.testing.AppDriver
import ru.cynetro.mybox.testing.waitUntil
import special.SpecialViewModel

/**
 * The rules the special sheet and the favourites screen rest on, through the app's graph against
 * the stand-in backend.
 */
@RunWith(RobolectricTestRunner::class)
class SpecialAndFavoritesRulesTest {

    private val driver = AppDriver()

    @After
    fun tearDown() = driver.stop()

    /**
     * Saves pickup point pt-msk-1 through the running app's user repository, blocking on both the
     * lookup and the save before any view model is made.
     */
    private fun choosePoint() {
        val points = driver.component().get(PointsRepository::class.java)
        driver.app.userRepository.setPickupPoint(points.getPoint("pt-msk-1").blockingGet()).blockingGet()
    }

    /**
     * observeForever hands a new observer the LiveData's current value at once, so a second call
     * on the same view model could return the earlier result; the first test therefore uses a
     * second view model for the unknown id.
     */
    private fun special(vm: SpecialViewModel, id: String): Resource<SpecialDetail> {
        var result: Resource<SpecialDetail>? = null
        vm.specialState.observeForever { if (it !is Resource.Loading) result = it }
        vm.loadSpecial(id)
        // waitUntil gives up after its default 5 seconds; result then stays null and the
        // `result!!` below throws.
        driver.waitUntil { result != null }
        return result!!
    }

    @Test
    fun aSpecialLoadsItsTermsAndProductsAndAnUnknownOneIsAnError() {
        driver.startBackend()
        choosePoint()
        val vm = driver.component().viewModelFactory.create(SpecialViewModel::class.java)
        // The cast throws a ClassCastException if loading ended in Resource.Error rather than
        // Success.
        val detail = (special(vm, "sp-california") as Resource.Success).data
        assertEquals("Калифорния дешевле", detail.title)
        assertEquals("Пока действует акция", detail.condition)
        assertEquals("Участвуют в акции", detail.productsTitle)
        assertEquals(listOf("prd-california"), detail.products!!.map { it.id })

        val other = driver.component().viewModelFactory.create(SpecialViewModel::class.java)
        assertTrue(special(other, "sp-none") is Resource.Error)
    }

    @Test
    fun theCartFooterShowsOnlyWhileTheCartHoldsAnItem() {
        driver.startBackend()
        val vm = driver.component().viewModelFactory.create(SpecialViewModel::class.java)
        // One line of quantity 1 is enough to turn visibilityEvent true; both values are read at
        // once, with no looper run between update and assertion.
        vm.updateCartRequest(CartRequest(items = mutableListOf(CartItemRequest("line-1", "prd-california", 1, Price(420, "RUB"), null))))
        assertEquals(true, vm.visibilityEvent.value)
        vm.updateCartRequest(CartRequest(items = mutableListOf()))
        assertEquals(false, vm.visibilityEvent.value)
    }

    private fun favorites(vm: FavoritesViewModel): FavoritesList {
        var result: FavoritesList? = null
        // Only Success values are kept, so an Error is skipped: waitUntil then times out and
        // `result!!` throws.
        vm.favorites.observeForever { if (it is Resource.Success) result = it.data }
        vm.refresh()
        driver.waitUntil { result != null }
        return result!!
    }

    @Test
    fun favouritesAreTheSignedInUsersAndNoneWhenSignedOut() {
        driver.startBackend()
        choosePoint()
        // No one is signed in yet, so the first Success must equal FavoritesList.EMPTY.
        assertEquals(FavoritesList.EMPTY, favorites(driver.component().viewModelFactory.create(FavoritesViewModel::class.java)))

        driver.signIn()
        // choosePoint runs again after signIn, and graph is taken only afterwards, so the
        // repository and view model below are built once the signed-in user and the point are
        // stored.
        choosePoint()
        val graph = driver.component()
        // The favourite is added straight through FavoritesRepository with an empty composition;
        // refresh must then bring it back as the list's only item.
        graph.get(FavoritesRepository::class.java).addFavorite("prd-kappa", emptyList()).blockingGet()
        val list = favorites(graph.viewModelFactory.create(FavoritesViewModel::class.java))
        assertEquals(listOf("prd-kappa"), list.items.map { it.product.id })
        assertEquals("Избранное", list.title)
    }
}
