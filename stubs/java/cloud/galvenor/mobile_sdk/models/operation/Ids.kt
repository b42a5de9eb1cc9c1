// Stand-in for the ids map of the Galvenor marketing SDK's operations, which no registry serves.
package cloud.galvenor.mobile_sdk.models.operation

/**
 * Identifiers of an entity, by id kind ("externalId", "website", "cRM", ...).
 */
class Ids(vararg ids: Pair<String, String?>) {
    val ids: Map<String, String?> = linkedMapOf(*ids)
}
