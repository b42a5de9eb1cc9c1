package app.store

import com.yandex.pay.core.actions.Action

/**
 * As a fun interface, it accepts a lambda or a reference such as ::dispatch.
 */
fun interface Dispatcher {
    fun send(action: Action)
}
