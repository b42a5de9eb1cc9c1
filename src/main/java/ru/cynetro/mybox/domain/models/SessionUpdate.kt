/*
 * Pairs a user with a session event type and classifies that event as started or stopped.
 */
package ru.cynetro.mybox.domain.models

class SessionUpdate(val user: User, val type: Type) {
    enum class Type { START, STOP, FORCE_STOP }
    val isStarted get() = type == Type.START
    /**
     * Both STOP and FORCE_STOP count as stopped, so only START makes isStarted true.
     */
    val isStopped get() = type == Type.STOP || type == Type.FORCE_STOP
}
