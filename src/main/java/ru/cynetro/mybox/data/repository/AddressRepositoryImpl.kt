/*
 * Wraps the address endpoints of ApiService as RxJava calls. Edit and add unwrap the response's
 * data field and map it into a domain Address through addressDataMapper. Listing unwraps data.list
 * before mapping the whole list. No state is kept between calls.
 */
package ru.cynetro.mybox.data.repository

import app.mappers.AddressDataMapper
import app.mappers.AddressHintDataMapper
import repository.AddressRepository
import io.reactivex.Completable
import io.reactivex.Single
import ru.cynetro.mybox.data.remote.api.ApiService
import ru.cynetro.mybox.data.remote.request.AddAddressRequest
import ru.cynetro.mybox.data.remote.request.EditAddressRequest
import ru.cynetro.mybox.domain.models.Address

class AddressRepositoryImpl(
  private val apiService: ApiService,
  private val addressDataMapper: AddressDataMapper,
  private val addressHintDataMapper: AddressHintDataMapper,
) : AddressRepository {

  override fun editAddress(id: String, request: EditAddressRequest): Single<Address> {
    return apiService.editAddress(id, request)
      .map { it.data }.map(addressDataMapper::map)
  }

  override fun addAddress(request: AddAddressRequest): Single<Address> {
    return apiService.addAddress(request)
      .map { it.data }.map(addressDataMapper::map)
  }

  override fun removeAddress(id: String): Completable {
    // ignoreElement drops the delete response body, so the Completable only reports success or the
    // call's error.
    return apiService.deleteAddress(id).ignoreElement()
  }

  override fun getAddresses(): Single<List<Address>> {
    return apiService.getAddresses().map { it.data?.list }.map { addressDataMapper.mapList(it) }
  }

}
