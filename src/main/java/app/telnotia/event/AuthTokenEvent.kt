package app.telnotia.event

class AuthTokenEvent(val token: String) : Action2
