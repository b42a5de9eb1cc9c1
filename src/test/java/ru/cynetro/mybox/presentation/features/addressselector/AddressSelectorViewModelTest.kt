/*
 * Checks the address selector view models directly, created through the graph's view model factory
 * with no screen. A guest's list is built from the address kept on the device. A signed-in user's
 * list puts the chosen address first. Re-choosing the chosen address, or removing one that has no
 * id, leaves no result and changes nothing on the backend.
 */
package ru.cynetro.mybox.presentation.features.addressselector

import app.injection.AppComponent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import repository.AddressRepository
import repository.UserLocalRepository
import repository.UserRepository
import ru.cynetro.mybox.data.remote.request.AddAddressRequest
import ru.cynetro.mybox.domain.models.Address
import ru.cynetro.mybox.domain.models.Location
import ru.cynetro.mybox.presentation.base.Resource
import ru.cynetro.mybox.presentation.features.addressselector.AddressSelectorAdapter.Item
import ru.cynetro.mybox.presentation.features.addressselector.AddressSelectorFragment.SelectorMode
import ru.cynetro.mybox.presentation.features.addressselector.profile.ProfileAddressSelectorViewModel
import ru.cynetro.mybox.testing.AppDriver
import ru.cynetro.mybox.testing.waitUntil

/**
 * The rules the saved-address lists rest on: what a guest sees, which address comes first, and the
 * choices that send nothing.
 */
@RunWith(RobolectricTestRunner::class)
class AddressSelectorViewModelTest {

    private val driver = AppDriver()

    @After
    fun tearDown() {
        driver.stop()
    }

    /**
     * dataOrNull gives the list only while the resource holds data, and null otherwise, which the
     * equality checks then reject.
     */
    private fun addresses(vm: AddressSelectorViewModel) = vm.addressesLive.value?.dataOrNull()

    @Test
    fun aGuestSeesOnlyTheAddressKeptOnTheDeviceBeforeTheAddEntry() {
        driver.startBackend()
        val component = driver.component()
        val vm = component.viewModelFactory.create(AddressSelectorViewModel::class.java)
        vm.initSelectorMode()
        assertEquals(SelectorMode.DELIVERY_ADDRESS, vm.selectorModeLive.value)
        // With nothing kept on the device, the guest's list holds only the add entry.
        assertEquals(listOf<Item>(Item.AddressAdd), addresses(vm))

        val kept = Address(id = "kept", street = "Тверская улица", house = "12")
        component.get(UserLocalRepository::class.java).updateDeliveryAddress(kept).blockingGet()
        // Rebuilds the list after the local write; the checks below read it at once, without
        // waiting.
        vm.restoreSelectorMode()
        val items = addresses(vm)!!
        assertEquals(listOf("kept"), items.filterIsInstance<Item.AddressInfo>().map { it.address.id })
        // The kept address is the only one, so it is both first and marked as selected.
        assertTrue((items.first() as Item.AddressInfo).selected)
        assertEquals(Item.AddressAdd, items.last())
    }

    @Test
    fun theChosenAddressComesFirstReChoosingItSendsNothingAndAnAddressWithoutIdIsNotRemoved() {
        driver.startBackend()
        driver.signIn()
        val component: AppComponent = driver.component()
        val repository = component.get(AddressRepository::class.java)
        val first = repository.addAddress(AddAddressRequest("msk", "Москва", "30", "улица Арбат", Location(55.7494, 37.592))).blockingGet()
        val chosen = repository.addAddress(AddAddressRequest("msk", "Москва", "12", "Тверская улица", Location(55.7627, 37.6066))).blockingGet()
        // Arbat was added first. Choosing the second address lets the order check below tell
        // choice-first ordering apart from insertion order.
        component.get(UserRepository::class.java).selectDeliveryAddress(chosen.id!!).blockingGet()

        val vm = component.viewModelFactory.create(ProfileAddressSelectorViewModel::class.java)
        vm.reload()
        // reload answers asynchronously; waitUntil keeps the driver idling until the resource
        // becomes Success.
        assertTrue(driver.waitUntil { vm.addresses.value is Resource.Success })
        val items = vm.addresses.value!!.dataOrNull()!!
        assertEquals(listOf(chosen.id, first.id), items.filterIsInstance<Item.AddressInfo>().map { it.address.id })
        assertEquals(listOf(true, false), items.filterIsInstance<Item.AddressInfo>().map { it.selected })
        assertEquals(Item.AddressAdd, items.last())

        vm.selectAddress(items.first() as Item.AddressInfo)
        // An Address built with no id, though its street and house match Arbat's. The unchanged
        // backend count of 2 shows nothing was removed.
        vm.removeAddress(Item.AddressInfo(Address(street = "улица Арбат", house = "30"), false))
        driver.idle()
        // Neither call produced a result: user and removeAddressResult both stay null.
        assertNull(vm.user.value)
        assertNull(vm.removeAddressResult.value)
        assertEquals(2, repository.getAddresses().blockingGet().size)
    }
}
