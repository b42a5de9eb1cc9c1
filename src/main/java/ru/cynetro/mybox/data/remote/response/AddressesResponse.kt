/*
 * Response whose data holds a wrapper with the address list; data stays null when no wrapper is
 * passed.
 */
package ru.cynetro.mybox.data.remote.response

import ru.cynetro.mybox.data.remote.entity.AddressEntity

class AddressesResponse(wrapper: AddressesWrapper? = null) : BaseResponse<AddressesResponse.AddressesWrapper>(wrapper) {

    data class AddressesWrapper(
        val addresses: List<AddressEntity>
    )
}
