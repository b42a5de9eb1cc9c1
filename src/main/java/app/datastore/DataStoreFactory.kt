@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.datastore

import androidx.datastore.core.DataMigrationInitializer
import androidx.datastore.core.DataStore
import androidx.datastore.core.SingleProcessDataStore

import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler as CustomCorruptionHandler
import androidx.datastore.core.handlers.NoOpCorruptionHandler as DefaultCorruptionHandler

import java.io.File

import kotlinx.coroutines.CoroutineScope

/**
 * The store gets exactly one initializer, built from the whole migrations list; serializer, scope
 * and produceFile are passed through unchanged.
 */
public object DataStoreFactory {

    /**
     * Creates a `DataStore` instance backed by the file that `produceFile` returns.
     *
     * The given `corruptionHandler` is used; a `DefaultCorruptionHandler` is installed when it is null.
     *
     * @return `DataStore` instance that is backed by the given file.
     */
    public fun <T> create(
        serializer: DataSerializer<T>,
        corruptionHandler: CustomCorruptionHandler<T>?,
        migrations: List<DataMigration<T>>,
        scope: CoroutineScope,
        produceFile: () -> File
    ): DataStore<T> = SingleProcessDataStore(
        produceFile,
        serializer,
        listOf(
            DataMigrationInitializer.getInitializer(migrations)
        ),
        corruptionHandler ?: DefaultCorruptionHandler<T>(),
        scope
    )
}
