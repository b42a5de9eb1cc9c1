// Stand-in for the monitoring log row of the Galvenor SDK, which no registry serves. Only the
// member the tree reads: the time the row was written, as text.
package cloud.galvenor.mobile_sdk.monitoring.data.room.entities

class MonitoringEntity(val time: String)
