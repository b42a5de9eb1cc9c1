package app.telnotia.event

/**
 * A newly bound card was fetched from the pay backend.
 */
object CardBindingSuccessEvent : Action2
