package ru.cynetro.mybox.presentation.base

/**
 * A one-shot event that carries no value.
 */
class UnitLiveEvent : SingleLiveEvent<Unit>() {

    override fun call() {
        value = Unit
    }

    override fun postCall() {
        postValue(Unit)
    }
}
