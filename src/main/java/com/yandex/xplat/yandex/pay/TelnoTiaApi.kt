/*
 * Wraps five backend calls that all follow one pattern. Each sends the request over the
 * HttpClient, then passes the raw response to the ResponseProcessor with an operation label and a
 * decoder for the expected response type. The resulting promise is reported to the matching card
 * event tracker. The class holds no state beyond its two collaborators, so the calls can be made
 * in any order.
 */
package com.yandex.xplat.yandex.pay

import app.json.HttpClient
import app.json.JsonItem
import app.json.Promise
import app.pay.request.CheckoutRequest
import app.pay.request.EventTracker
import app.pay.request.SyncUserCardRequest
import app.pay.request.UserCardsRequest
import app.pay.request.UserInfoRequest
import app.pay.request.ValidateRequest

internal open class TelnoTiaApi (private val network: HttpClient, private val responseProcessor: ResponseProcessor) {
    open fun checkout(request: CheckoutRequest): Promise<PayCheckoutResponse> {
        // The tracked promise covers both the network send and the processing step chained by
        // thenFlat, so a failure in either one rejects it. The label string and the decoder are
        // the only inputs that differ between methods.
        return EventTracker.cardEvents.checkout().track(network.send(request).thenFlat<PayCheckoutResponse>({ response ->
            responseProcessor.process("Checkout", response, { json: JsonItem -> PayCheckoutResponse.fromJSONItem(json) })
        }))
    }

    open fun loadUserProfile(request: UserInfoRequest): Promise<UserProfileResponse> {
        return EventTracker.cardEvents.userProfile().track(network.send(request).thenFlat<UserProfileResponse>({ response ->
            responseProcessor.process("UserProfile", response, { json: JsonItem -> UserProfileResponse.fromJSONItem(json) })
        }))
    }

    open fun syncUserCard(request: SyncUserCardRequest): Promise<SyncUserCardResponse> {
        return EventTracker.cardEvents.syncUserCard().track(network.send(request).thenFlat<SyncUserCardResponse>({ response ->
            responseProcessor.process("SyncUserCard", response, { json: JsonItem -> SyncUserCardResponse.fromJSONItem(json) })
        }))
    }

    open fun userCards(request: UserCardsRequest): Promise<UserCardsResponse> {
        return EventTracker.cardEvents.userCards().track(network.send(request).thenFlat<UserCardsResponse>({ response ->
            responseProcessor.process("UserCards", response, { json: JsonItem -> UserCardsResponse.fromJSONItem(json) })
        }))
    }

    open fun validate(request: ValidateRequest): Promise<ValidateResponse> {
        return EventTracker.cardEvents.validate().track(network.send(request).thenFlat<ValidateResponse>({ response ->
            responseProcessor.process("Validate", response, { json: JsonItem -> ValidateResponse.fromJSONItem(json) })
        }))
    }
}
