package app.telnotia.event

class CardIdEvent(val cardId: String) : Action2
