package app.datastore

/**
 * Interface for migrating data stored in `DataStore`.
 */
public interface DataMigration<T> : androidx.datastore.core.DataMigration<T> {

    /**
     * Determine if the data should be migrated.
     *
     * @param currentData The current data stored in `DataStore`
     * @return Boolean indicating if migration should proceed.
     */
    override suspend fun shouldMigrate(currentData: T): Boolean

    /**
     * Migrates the data.
     *
     * @param currentData The current data that needs to be migrated.
     * @return The migrated data.
     */
    override suspend fun migrate(currentData: T): T

    /**
     * Does any cleanup work at the end of the migration.
     */
    override suspend fun cleanUp()
}
