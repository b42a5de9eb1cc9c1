package app.inapp.model

/**
 * An in-app message of the marketing SDK, by its id.
 */
class InAppMessage(val id: String)

/**
 * An item of the in-app configuration's message list.
 */
class MessageItem

/**
 * The configuration of one operation, kept by its operation name.
 */
class OperationConfig

/**
 * The device's geo data that in-app messages are targeted by.
 */
class GeoInfo

/**
 * A product's segment in the customer's segmentation.
 */
class ProductSegment

/**
 * One segmentation with its segment, as the SDK fetches it.
 */
class SegmentationItem
