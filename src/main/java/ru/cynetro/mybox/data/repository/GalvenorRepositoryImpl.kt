/*
 * Sends customer, catalog, cart and push events to the Galvenor SDK, and keeps a flag in private
 * shared preferences recording whether the customer has been authorized with it. The event methods
 * build a request body and hand it to executeAsyncOperation, and they return nothing.
 * authorizeUser and registerUser wrap executeSyncOperation's two callbacks in a Single, log the
 * outcome and turn any error into completion. syncUser runs authorization only while the stored
 * flag is false and both CRM id and phone are present. A successful authorization sets the flag,
 * so later syncUser calls complete at once without calling the SDK.
 */
package ru.cynetro.mybox.data.repository

import android.content.Context
import androidx.core.content.edit
import cloud.galvenor.mobile_sdk.Galvenor
import cloud.galvenor.mobile_sdk.models.operation.Ids
import cloud.galvenor.mobile_sdk.models.operation.request.PointOfContactRequest
import cloud.galvenor.mobile_sdk.models.operation.request.a_2
import cloud.galvenor.mobile_sdk.models.operation.request.e_2
import cloud.galvenor.mobile_sdk.models.operation.request.j_2
import cloud.galvenor.mobile_sdk.models.operation.request.m_2
import cloud.galvenor.mobile_sdk.models.operation.request.p_2
import cloud.galvenor.mobile_sdk.models.operation.request.u_2
import cloud.galvenor.mobile_sdk.models.operation.request.v_2
import cloud.galvenor.mobile_sdk.models.operation.request.w_2
import cloud.galvenor.mobile_sdk.models.operation.response.q_2
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import repository.MindboxRepository
import ru.cynetro.mybox.domain.models.User
import ru.cynetro.mybox.utils.log
import app.util.pairOf

class GalvenorRepositoryImpl(private val context: Context) : MindboxRepository {

    /**
     * Backs the "authorizedCustomerSdk" boolean shared by isCustomerSdkAuthorized and
     * saveAuthorizedCustomerSdk; while the key is absent it reads as false.
     */
    private val sharedPreferences = context.getSharedPreferences("galvenor_prefs", Context.MODE_PRIVATE)

    override fun syncUser(user: User): Completable {
        val crmId = user.crmId
        val phone = user.phone

        // Example: with the flag unset, crmId "123" and phone "9001234567", the SDK path runs;
        // with the flag set, or with either value null or "", the method completes at once and
        // makes no SDK call.
        return if (!isCustomerSdkAuthorized() && !crmId.isNullOrEmpty() && !phone.isNullOrEmpty()) {
            // completes once Galvenor invokes the callback, then authorizes the customer
            Completable.create { emitter ->
                Galvenor.f0 {
                    // Authorization is subscribed only after this completion; if the callback
                    // never runs, the returned Completable never finishes.
                    emitter.onComplete()
                }
            }
                .andThen(authorizeUser(crmId, phone))
                .onErrorComplete()

        } else {
            Completable.complete()
        }
    }

    /**
     * The call returns nothing, so neither a result nor an error reaches the caller.
     */
    override fun setCity(cityId: String) {
        val operationName = "Mobile.EditArea"
        log("test-galvenor", "executeAsyncOperation: $operationName")

        val customerRequest = e_2(
            areaRequest = a_2(
                Ids(("externalId" pairOf cityId))
            )
        )

        val operationBody = j_2(
            customer = customerRequest
        )

        Galvenor.executeAsyncOperation(
            context,
            operationName,
            operationBody
        )
    }

    override fun logProductView(productId: String) {
        val operationName = "Mobile.ViewProduct"
        log("test-galvenor", "executeAsyncOperation: $operationName (productId = $productId)")
        // The product id is sent under the "website" key, the same key viewCategory uses for
        // categories.
        val operationBody = j_2(productView = w_2(p_2(Ids("website" pairOf productId))))
        Galvenor.executeAsyncOperation(context, operationName, operationBody)
    }

    override fun viewCategory(categoryId: String) {
        val operationName = "Mobile.ViewProductCategory"
        log("test-galvenor", "executeAsyncOperation: $operationName (categoryId = $categoryId)")
        Galvenor.executeAsyncOperation(
            context,
            operationName,
            j_2(productCategoryView = v_2(m_2(Ids("website" pairOf categoryId))))
        )
    }

    override fun clearCart() {
        val operationName = "Mobile.ClearCart"
        log("test-galvenor", "executeAsyncOperation: $operationName")
        // The request body is built with no arguments.
        Galvenor.executeAsyncOperation(
            context,
            operationName,
            j_2()
        )
    }

    override fun handlePushClick(pushUniqueId: String) {
        val operationName = pushUniqueId
        log("test-galvenor", "onPushClicked (pushUniqueId = $pushUniqueId)")
        Galvenor.onPushClicked(context, operationName, null)
    }

    override fun authorizeUser(crmId: String, phone: String): Completable {
        val operationName = "Mobile.AuthorizeCustomerSDK"
        // This log runs when the method is called, not on subscription, so in syncUser it appears
        // before the SDK callback has fired.
        log("test-galvenor", "executeSyncOperation: $operationName (crmId = $crmId; phone = $phone)")
        // Single.create adapts the callback API: the success callback emits the response, and the
        // failure callback emits an error. observeOn moves only the downstream completion onto the
        // IO scheduler, not the SDK call itself.
        return Single
            .create<q_2> { emitter ->
                Galvenor.executeSyncOperation(
                    context,
                    operationName,
                    j_2(
                        customer = e_2(
                            mobilePhone = "+7$phone",
                            ids = Ids("cRM" pairOf crmId)
                        )
                    ),
                    {
                        emitter.onSuccess(it)
                    },
                    {
                        // The failure's JSON becomes the exception message, which doOnError then
                        // logs as the Message.
                        emitter.onError(Exception(it.toJson()))
                    }
                )
            }
            .doOnSuccess {
                // Runs only on success and before the success log; after this, syncUser skips
                // authorization until the preference is cleared.
                markCustomerSdkAuthorized()
            }
            .doOnSuccess {
                log("test-galvenor", "Success: $operationName")
            }
            .doOnError { error ->
                log("test-galvenor", "Error: $operationName; Message = ${error.message}")
            }
            .ignoreElement()
            .onErrorComplete()
            .observeOn(Schedulers.io())
    }

    /**
     * Follows the same callback-to-Single pattern as authorizeUser, but it requests three "MyBox"
     * subscriptions (email, Viber and mobile push) and never sets the authorization flag.
     */
    override fun registerUser(crmId: String, phone: String): Completable {
        val operationName = "Mobile.RegisterCustomery"
        log("test-galvenor", "executeSyncOperation: $operationName (crmId = $crmId; phone = $phone)")

        return Single
            .create<q_2> { emitter ->
                Galvenor.executeSyncOperation(
                    context,
                    operationName,
                    j_2(
                        customer = e_2(
                            mobilePhone = "+7$phone",
                            ids = Ids("cRM" pairOf crmId),
                            subscriptions = listOf(
                                u_2(
                                    brand = "MyBox",
                                    pointOfContact = PointOfContactRequest.EMAIL
                                ),
                                u_2(
                                    brand = "MyBox",
                                    pointOfContact = PointOfContactRequest.VIBER
                                ),
                                u_2(
                                    brand = "MyBox",
                                    pointOfContact = PointOfContactRequest.MOBILEPUSH
                                )
                            )
                        )
                    ),
                    {
                        emitter.onSuccess(it)
                    },
                    {
                        // Like authorizeUser, this error is logged and then swallowed by
                        // onErrorComplete, so callers cannot tell failure from success.
                        emitter.onError(Exception(it.toJson()))
                    }
                )
            }
            .doOnSuccess {
                log("test-galvenor", "Success: $operationName")
            }
            .doOnError { error ->
                log("test-galvenor", "Error: $operationName; Message = ${error.message}")
            }
            .ignoreElement()
            .onErrorComplete()
            .observeOn(Schedulers.io())
    }

    private fun markCustomerSdkAuthorized() {
        // The check means repeated successful authorizations write and log only once.
        if (!isCustomerSdkAuthorized()) {
            log("test-galvenor", "successAuthorizedCustomerSdk: true")
            saveAuthorizedCustomerSdk(true)
        }
    }

    private fun isCustomerSdkAuthorized(): Boolean {
        return sharedPreferences.getBoolean("authorizedCustomerSdk", false)
    }

    private fun saveAuthorizedCustomerSdk(isAuthorized: Boolean) {
        // The KTX edit block applies asynchronously by default, so the new value is readable in
        // memory at once but may reach disk later.
        sharedPreferences.edit {
            putBoolean("authorizedCustomerSdk", isAuthorized)
        }
    }
}
