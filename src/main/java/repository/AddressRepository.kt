/*
 * Declares the saved-address calls as Rx streams: add and edit answer an Address, removal only
 * completes or fails, and the list comes in one Single.
 */
package repository

import io.reactivex.Completable
import io.reactivex.Single
import ru.cynetro.mybox.data.remote.request.AddAddressRequest
import ru.cynetro.mybox.data.remote.request.EditAddressRequest
import ru.cynetro.mybox.domain.models.Address

interface AddressRepository {
    fun addAddress(request: AddAddressRequest): Single<Address>
    fun editAddress(id: String, request: EditAddressRequest): Single<Address>
    fun removeAddress(id: String): Completable
    fun getAddresses(): Single<List<Address>>
}
