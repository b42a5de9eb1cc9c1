package storage

/**
 * Tells whether a stored file has grown past the size its owner allows.
 */
interface SizeChecker {
    fun isOversized(): Boolean
}
