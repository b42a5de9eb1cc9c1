package card.crypto

/**
 * Encrypted card data and the name of the hash algorithm used with the key.
 */
class EncryptedCardData(val hashAlgorithm: String, val encryptedData: String)
