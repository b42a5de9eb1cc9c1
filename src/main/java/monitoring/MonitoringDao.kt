package monitoring

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RawQuery
import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.sqlite.db.SupportSQLiteQuery

import cloud.galvenor.mobile_sdk.monitoring.data.room.entities.MonitoringEntity

/**
 * Dao for database methods
 */
@Dao
internal interface MonitoringDao {

    /**
     * Get last added row
     */
    @Query("SELECT * FROM monitoring_entity ORDER BY rowid DESC LIMIT 1")
    suspend fun getFirst(): MonitoringEntity?

    /**
     * Get first added row
     */
    @Query("SELECT * FROM monitoring_entity ORDER BY rowid LIMIT 1")
    suspend fun getLast(): MonitoringEntity?

    /**
     * Get all [MonitoringEntity] entities with their values
     * @param key database column name
     * @param value row value
     * @return monitoring list
     */
    suspend fun getEntities(key: String, value: String): List<MonitoringEntity> =
        getEntitiesByQuery(
            SimpleSQLiteQuery(
                "SELECT * FROM monitoring_entity WHERE (`" + key.replace("`", "``") + "` = ?)",
                arrayOf<Any?>(value)
            )
        )

    /**
     * Run a select query on [MonitoringEntity] entities
     * @param query query to run
     * @return monitoring list
     */
    @RawQuery
    suspend fun getEntitiesByQuery(query: SupportSQLiteQuery): List<MonitoringEntity>

    /**
     * Clear monitoring
     */
    @Query("DELETE FROM monitoring_entity")
    suspend fun clear()

    /**
     * Insert new entity
     * @param monitoringEntity data to insert
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(monitoringEntity: MonitoringEntity)
}
