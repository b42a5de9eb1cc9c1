/*
 * Closed catalogue of payment analytics events, each carrying a fixed snake_case name, a
 * string-valued parameter map and a human-readable description in Russian. Events with no varying
 * data are singleton objects, and those that report a value are classes that turn their
 * constructor arguments into string params. MetricaEventSink sends name as the event name and
 * merges params and description into the reported attributes.
 */
package payments.analytics

import com.yandex.pay.core.models.metrica.MetricaYPayButtonTheme
import com.yandex.pay.core.models.metrica.MetricaTelnoTiaButtonSizeRange

/**
 * params defaults to empty, but because description has no default, that default is usable only
 * with named arguments; every subtype here passes params explicitly anyway.
 */
sealed class PaymentEvent(
    val name: String,
    val params: Map<String, String> = emptyMap(),
    val description: String
) {
    /**
     * Objects are shared instances, so the same StartSession value is reported every time.
     */
    object StartSession : PaymentEvent(
        name = "start_session",
        params = emptyMap(),
        description = "Платежная сессия запущена"
    )

    object CloseSession : PaymentEvent(
        name = "close_session",
        params = emptyMap(),
        description = "Платежная сессия завершена"
    )

    object PaySuccess : PaymentEvent(
        name = "pay_success",
        params = emptyMap(),
        description = "Платеж прошел успешно"
    )

    /**
     * The message is kept verbatim under error_message; an empty string is sent as it is.
     */
    class PayFailure(message: String) : PaymentEvent(
        name = "pay_failure",
        params = mapOf("error_message" to message),
        description = "Платеж завершен с ошибкой"
    )

    object PayCancel : PaymentEvent(
        name = "pay_cancel",
        params = emptyMap(),
        description = "Платеж отменен"
    )

    /**
     * Theme and size are stored as their value strings, keyed "theme" and "size".
     */
    class PayButtonShown(theme: MetricaYPayButtonTheme, size: MetricaTelnoTiaButtonSizeRange) : PaymentEvent(
        name = "pay_button_shown",
        params = mapOf("theme" to theme.value, "size" to size.value),
        description = "Кнопка показана пользователю"
    )

    /**
     * Like the other parameterless events, this sends only its name and description, plus whatever
     * the sink adds.
     */
    object PayClassicButtonClick : PaymentEvent(
        name = "pay_classic_button_click",
        params = emptyMap(),
        description = "Клик по кнопке 'Yandex Pay Classic'"
    )

    /**
     * A null error gives result "success"; otherwise the message is templated in, so an exception
     * with message "timeout" yields "error: timeout" and one with a null message yields "error:
     * null".
     */
    class PayButtonUserCardsUpdated(error: Throwable?) : PaymentEvent(
        name = "pay_button_user_cards_updated",
        params = mapOf("result" to if (error != null) "error: ${error.message}" else "success"),
        description = "Платежные карты пользователя обновлены"
    )

    /**
     * Boolean flags are stored as "true" or "false" strings because params only holds String
     * values.
     */
    class PayButtonUserAvatarUpdated(hasAvatar: Boolean) : PaymentEvent(
        name = "pay_button_user_avatar_updated",
        params = mapOf("has_avatar" to hasAvatar.toString()),
        description = "Аватар пользователя обновлен"
    )

    object PayButtonTapped : PaymentEvent(
        name = "pay_button_tapped",
        params = emptyMap(),
        description = "Клик по кнопке 'Pay' на экране оплаты"
    )

    object CardSelectionTapped : PaymentEvent(
        name = "card_selection_tapped",
        params = emptyMap(),
        description = "Клик по кнопке выбора карты"
    )

    /**
     * new_card records the argument as "true" or "false"; the name and description stay the same
     * either way.
     */
    class CardSelected(newCard: Boolean) : PaymentEvent(
        name = "card_selected",
        params = mapOf("new_card" to newCard.toString()),
        description = "Выбрана новая платежная карта"
    )

    object CardSelectionCancelled : PaymentEvent(
        name = "card_selection_cancelled",
        params = emptyMap(),
        description = "Отмена выбора новой карты"
    )

    object LicenseAgreementTapped : PaymentEvent(
        name = "license_agreement_tapped",
        params = emptyMap(),
        description = "Клик на 'License Agreement'"
    )

    object AuthorizationRequested : PaymentEvent(
        name = "authorization_requested",
        params = emptyMap(),
        description = "Запрос авторизации"
    )

    object UserChangeAttempt : PaymentEvent(
        name = "user_change_attempt",
        params = emptyMap(),
        description = "Переход на экран авторизации после тапа на аватар"
    )

    object AuthorizationHappenedGranted : PaymentEvent(
        name = "authorization_happened_granted",
        params = emptyMap(),
        description = "Авторизация прошла успешно"
    )

    object AuthorizationHappenedCancelled : PaymentEvent(
        name = "authorization_happened_cancelled",
        params = emptyMap(),
        description = "Авториазция отменена"
    )

    /**
     * from_cards_list carries the argument as a string, so true becomes "true".
     */
    class CardBindingStarted(fromCardsList: Boolean) : PaymentEvent(
        name = "card_binding_started",
        params = mapOf("from_cards_list" to fromCardsList.toString()),
        description = "Пользователь нажал 'Добавить карту'"
    )

    /**
     * Paired with FetchCardFinished; nothing here ties the two events together.
     */
    object FetchCard : PaymentEvent(
        name = "fetch_card",
        params = emptyMap(),
        description = "Синхронизация платежной карты. Запрос 'syncUserCard'"
    )

    object FetchCardFinished : PaymentEvent(
        name = "fetch_card_finished",
        params = emptyMap(),
        description = "Завершение синхронизации платежной карты"
    )

    object CardBindingCancelled : PaymentEvent(
        name = "card_binding_cancelled",
        params = emptyMap(),
        description = "Отмена привязки новой карты"
    )

    object CardBindingSuccess : PaymentEvent(
        name = "card_binding_success",
        params = emptyMap(),
        description = "Успешная привязка новой карты"
    )

    object CardBindingFailed : PaymentEvent(
        name = "card_binding_failed",
        params = emptyMap(),
        description = "Ошибка привязки новой карты"
    )

    /**
     * Carries no parameters, so the 3DS step is identified only by its event name.
     */
    object CardBinding3dsRequired : PaymentEvent(
        name = "card_binding_3ds_required",
        params = emptyMap(),
        description = "Запрос на 3DS авторизацию при привязке новой карты"
    )
}
