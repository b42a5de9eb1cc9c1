/*
 * Wraps a TelnoTiaApi client for checkout, card, profile and validation calls, and turns each
 * asynchronous response into a Kotlin Result passed to a completion callback. The init block
 * builds the network once from the base URL, network config and a Moshi serializer, then creates
 * the API with the token. All calls on one instance share that client. Each method builds a
 * request, attaches success and error handlers, and runs the callback through resultsRunner.
 * Errors become throwables via YSErrorMapper, except where validate turns non-failure errors into
 * validation results.
 */
package com.yandex.pay.core

import com.yandex.pay.core.data.Merchant
import com.yandex.pay.core.data.PaymentCheckoutResult
import com.yandex.pay.core.data.ValidationResult
import com.yandex.xplat.common.DefaultNetwork
import com.yandex.xplat.common.YSError
import com.yandex.xplat.yandex.pay.APIError
import com.yandex.xplat.yandex.pay.PayCheckoutResponse
import com.yandex.xplat.yandex.pay.SyncUserCardResponse
import com.yandex.xplat.yandex.pay.UserCardsResponse
import com.yandex.xplat.yandex.pay.UserProfileResponse
import com.yandex.xplat.yandex.pay.TelnoTiaApi
import java.net.URL
import app.json.MoshiJsonSerializer
import app.json.NetworkConfig
import app.telnotia.model.CardItem
import com.yandex.pay.core.data.OrderDetails
import app.telnotia.model.UserInfoState
import app.pay.request.ApiFactory
import app.pay.request.CheckoutRequest
import app.pay.request.SyncUserCardRequest
import app.pay.request.UserCardsRequest
import app.pay.request.UserInfoRequest
import app.pay.request.ValidateRequest
import task.TaskRunner
import task.YSErrorMapper

/**
 * The merchant is attached to checkout and validate requests, so one instance serves a single
 * merchant.
 */
internal class XPlatApi constructor(
    token: String,
    networkConfig: NetworkConfig,
    baseUrl: String,
    private val merchant: Merchant,
    private val resultsRunner: TaskRunner
) {

    private val xplatClient: ApiFactory

    private val telnoTiaApi: TelnoTiaApi

    init {
        val jsonSerializer = MoshiJsonSerializer()
        // URL(baseUrl) throws MalformedURLException on a malformed base URL, so construction fails
        // before any call.
        val network = DefaultNetwork(URL(baseUrl), networkConfig, jsonSerializer)
        xplatClient = ApiFactory(network, jsonSerializer)
        // The token is fixed for the instance's lifetime, so using a different token needs a new
        // XPlatApi.
        telnoTiaApi = xplatClient.createApi(token, null)
    }

    /**
     * Sends the chosen card and the order, converted by toXplatDetails, together with the
     * constructor's merchant.
     */
    fun checkout(
        cardId: String,
        paymentSheet: OrderDetails,
        completion: (result: Result<PaymentCheckoutResult>) -> Unit
    ) {
        telnoTiaApi.checkout(
            CheckoutRequest(
                cardId = cardId,
                merchant = merchant,
                paymentSheet = paymentSheet.toXplatDetails()
            )
        ).onSuccess { response: PayCheckoutResponse ->
            resultsRunner.execute {
                // The callback runs inside resultsRunner, not directly in the network handler, and
                // the same holds for every other method.
                completion(Result.success(PaymentCheckoutResult.fromXplat(response)))
            }
        }.onError { error: YSError ->
            resultsRunner.execute {
                // Every error becomes a failed Result, and the caller gets the mapped throwable.
                completion(Result.failure(YSErrorMapper.toThrowable(error)))
            }
        }
    }

    fun getUserCards(completion: (result: Result<List<CardItem>>) -> Unit) {
        telnoTiaApi.userCards(UserCardsRequest()).onSuccess { response: UserCardsResponse ->
            resultsRunner.execute {
                // Each returned card is converted by CardItem.fromUserCard, and an empty card list
                // gives a successful empty list.
                completion(Result.success(response.cards.map { CardItem.fromUserCard(it) }))
            }
        }.onError {
            resultsRunner.execute {
                completion(Result.failure(YSErrorMapper.toThrowable(it)))
            }
        }
    }

    /**
     * Loads the whole user profile but reports only the avatar state built by
     * UserInfoState.fromUserProfile.
     */
    fun loadAvatar(completion: (result: Result<UserInfoState.Avatar>) -> Unit) {
        telnoTiaApi.loadUserProfile(UserInfoRequest()).onSuccess { response: UserProfileResponse ->
            resultsRunner.execute {
                completion(Result.success(UserInfoState.fromUserProfile(response)))
            }
        }.onError {
            resultsRunner.execute {
                completion(Result.failure(YSErrorMapper.toThrowable(it)))
            }
        }
    }

    /**
     * Syncs one card by id and returns the updated card from the response, converted to a
     * CardItem.
     */
    fun syncUserCard(cardId: String, completion: (result: Result<CardItem>) -> Unit) {
        telnoTiaApi.syncUserCard(SyncUserCardRequest(cardId))
            .onSuccess { response: SyncUserCardResponse ->
                resultsRunner.execute {
                    completion(Result.success(CardItem.fromUserCard(response.card)))
                }
            }.onError {
                resultsRunner.execute {
                    completion(Result.failure(YSErrorMapper.toThrowable(it)))
                }
            }
    }

    /**
     * A successful call always yields OK, and the response body is ignored.
     */
    fun validate(
        paymentSheet: OrderDetails,
        completion: (result: Result<ValidationResult>) -> Unit
    ) {
        telnoTiaApi.validate(
            ValidateRequest(
                merchantDetails = merchant,
                paymentSheet = paymentSheet.toXplatDetails()
            )
        ).onSuccess {
            resultsRunner.execute {
                completion(Result.success(ValidationResult.OK))
            }
        }.onError { error: YSError ->
            resultsRunner.execute {
                // Errors that YSErrorMapper counts as failures end in a failed Result, and all
                // other errors end in a successful Result that carries a validation outcome.
                if (YSErrorMapper.isFailure(error)) {
                    completion(
                        @Suppress("RemoveExplicitTypeArguments")
                        Result.failure<ValidationResult>(
                            YSErrorMapper.toThrowable(error)
                        )
                    )
                } else {
                    // Validation problems arrive as API errors; map their codes to a result
                    val errorCodes = (error as? APIError)?.errorCodes
                    // An APIError with error codes maps through fromErrorCodes, while any other
                    // error type or null codes gives UnknownValidationProblem.
                    val validationResult = errorCodes?.let { ValidationResult.fromErrorCodes(it) }
                        ?: ValidationResult.UnknownValidationProblem
                    completion(Result.success(validationResult))
                }
            }
        }
    }
}
