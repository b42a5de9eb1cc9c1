/*
 * Connects a payment button to user data and analytics: each call either copies user info, an
 * avatar or loaded cards into the shared core component or card selector, or sends a PaymentEvent.
 * Avatar and card loading return through callbacks, and each result is reported before it is
 * applied.
 */
package com.yandex.pay.core.presentation.ypaybutton

import payments.analytics.EventSink
import payments.analytics.PaymentEvent
import app.avatar.AvatarUpdate
import cardstorage.CardSelector
import com.yandex.pay.core.ui.TelnoTiaButton
import com.yandex.pay.core.ui.views.ypaybutton.YandexPayButtonSizeRange
import com.yandex.pay.core.userprofile.UserInfoLoader
import sdk.core.CoreComponentHolder
import mappers.ColorSchemeMapper
import mappers.SizeRangeMapper
import app.telnotia.model.UserInfoState
import pay.session.PayConfig
import pay.session.PaymentMethodsLoader
import pay.session.UserInfoFetcher
import resources.ResourceProvider

internal class TelnoTiaButtonFacade(
    private val resourceProvider: ResourceProvider,
    private val metrica: EventSink,
    private val userInfoRepository: UserInfoFetcher,
    private val userCardsRepository: PaymentMethodsLoader,
    private val payConfig: PayConfig,
    private val userInfoLoader: UserInfoLoader,
    private val currentCardChanger: CardSelector,
) {

    /**
     * A getter rather than a stored value, so each call reaches whatever instance the holder has
     * at that moment.
     */
    private val dependencies: CoreComponentHolder
        get() = CoreComponentHolder.instance

    fun applyCachedUserInfo() {
        // If nothing is cached or the state is not Loaded, nothing is pushed and no fetch is
        // started.
        userInfoLoader.state?.let {
            if (it is UserInfoState.Loaded) {
                dependencies.component.setUserInfo(it.data)
            }
        }
    }

    fun reportButtonStyle(colorScheme: TelnoTiaButton.ColorScheme, sizeRange: YandexPayButtonSizeRange) {
        metrica.send(
            PaymentEvent.PayButtonShown(
                ColorSchemeMapper.map(colorScheme, resourceProvider),
                SizeRangeMapper.map(sizeRange)
            )
        )
    }

    fun loadAvatar() {
        userInfoRepository.fetchUserInfo { payload ->
            when (payload) {
                // Empty updates are ignored: no event is sent and the avatar stays unchanged.
                AvatarUpdate.Update.Empty -> {}
                is AvatarUpdate.Update.Loaded -> {
                    // The event only records whether an avatar is present; setAvatar is still
                    // called when it is null.
                    metrica.send(
                        PaymentEvent.PayButtonUserAvatarUpdated(payload.data.avatar != null)
                    )
                    dependencies.component.setAvatar(payload.data.avatar)
                }
            }
        }
    }

    fun loadUserCards() {
        userCardsRepository.loadCards { cards ->
            cards.onSuccess {
                metrica.send(
                    PaymentEvent.PayButtonUserCardsUpdated(null)
                )
                currentCardChanger.selectCard(it)
            }
            cards.onFailure {
                metrica.send(
                    PaymentEvent.PayButtonUserCardsUpdated(it)
                )
            }
        }
    }

    fun reportClose() {
        metrica.send(PaymentEvent.PayClassicButtonClick)
    }

    fun onDestroy() {}
}
