package monitoring

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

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
    @Query("SELECT * FROM monitoring_entity WHERE (:key = :value)")
    suspend fun getEntities(key: String, value: String): List<MonitoringEntity>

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
