package app.telnotia.event

class PaymentTokenEvent(val token: String) : Action2 {
    /**
     * The sign-in's form: the token and the account's uid, which the store doesn't keep.
     */
    constructor(token: String, uid: String?) : this(token)
}
