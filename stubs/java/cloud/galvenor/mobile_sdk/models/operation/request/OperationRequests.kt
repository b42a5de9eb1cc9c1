// Stand-in for the operation request models of the Galvenor marketing SDK, which no registry
// serves. The class names are the ones the app imports.
package cloud.galvenor.mobile_sdk.models.operation.request

import cloud.galvenor.mobile_sdk.models.operation.Ids

/**
 * The channels a customer can be subscribed through.
 */
enum class PointOfContactRequest { EMAIL, SMS, VIBER, WEBPUSH, MOBILEPUSH }

/**
 * An area (a city) by its ids.
 */
class a_2(val ids: Ids? = null)

/**
 * A customer: area, phone, ids and subscriptions.
 */
class e_2(
    val areaRequest: a_2? = null,
    val mobilePhone: String? = null,
    val ids: Ids? = null,
    val subscriptions: List<u_2>? = null,
)

/**
 * The body of an operation.
 */
class j_2(
    val customer: e_2? = null,
    val productView: w_2? = null,
    val productCategoryView: v_2? = null,
)

/**
 * A product category by its ids.
 */
class m_2(val ids: Ids? = null)

/**
 * A product by its ids.
 */
class p_2(val ids: Ids? = null)

/**
 * A subscription of a brand through a channel.
 */
class u_2(val brand: String? = null, val pointOfContact: PointOfContactRequest? = null)

/**
 * A viewed product category.
 */
class v_2(val productCategory: m_2? = null)

/**
 * A viewed product.
 */
class w_2(val product: p_2? = null)
