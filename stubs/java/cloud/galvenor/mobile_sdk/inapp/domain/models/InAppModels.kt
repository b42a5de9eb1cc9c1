// Stand-in for the in-app domain models of the Galvenor marketing SDK, which no registry serves.
// Only the types the tree's in-app parts name, with the states their stores keep.
package cloud.galvenor.mobile_sdk.inapp.domain.models

/**
 * The kind of an in-app message that is to be shown, by its id.
 */
abstract class InAppType(val inAppId: String)

/**
 * Whether the device's geo data has been fetched.
 */
enum class GeoFetchStatus { GEO_NOT_FETCHED, GEO_FETCH_SUCCESS, GEO_FETCH_ERROR }

/**
 * Whether the customer's segmentation has been fetched.
 */
enum class CustomerSegmentationFetchStatus { SEGMENTATION_NOT_FETCHED, SEGMENTATION_FETCH_SUCCESS, SEGMENTATION_FETCH_ERROR }

/**
 * Whether the product segmentation has been fetched.
 */
enum class ProductSegmentationFetchStatus { SEGMENTATION_NOT_FETCHED, SEGMENTATION_FETCH_SUCCESS, SEGMENTATION_FETCH_ERROR }

/**
 * An A/B test of the in-app configuration, by its id.
 */
class ABTest(val id: String)

/**
 * An operation's system name, the key of its configuration.
 */
data class OperationName(val systemName: String)
