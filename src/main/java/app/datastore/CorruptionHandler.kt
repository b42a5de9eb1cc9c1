package app.datastore

import androidx.datastore.core.CorruptionException

/**
 * Defines what to do when the stored data turns out to be corrupt.
 */
public interface CorruptionHandler<T> {
    /**
     * Handles a corruption of the stored data.
     *
     * @param ex the `CorruptionException` that was encountered.
     * @return The data to use going forward.
     */
    public suspend fun handleCorruption(ex: CorruptionException): T
}
