package ru.cynetro.mybox.domain.models

/**
 * Состояние процесса оплаты
 */
sealed class PaymentState {
    /**
     * Ожидание
     */
    object Pending : PaymentState()

    /**
     * Успех (оплата прошла)
     */
    object Success : PaymentState()

    /**
     * Неуспех с ошибкой
     */
    data class Failure(val error: Throwable) : PaymentState()

    /**
     * Нужно произвести 3ds аутентификацию
     */
    data class WaitFor3ds(val payment3ds: Payment3ds) : PaymentState()

    /**
     * Нужно перенаправить по redirectUrl
     */
    data class Redirect(val redirectUrl: String) : PaymentState()

}
