package card.crypto

/**
 * Id of a bound card.
 */
class CardId(val cardId: String)
