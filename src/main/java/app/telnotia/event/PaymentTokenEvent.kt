package app.telnotia.event

class PaymentTokenEvent(val token: String) : Action2
