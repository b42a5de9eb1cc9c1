/*
 * Product kinds as Gson maps them from lowercase API strings, such as "service_kit" to
 * SERVICE_KIT.
 */
package ru.cynetro.mybox.domain.models

import com.google.gson.annotations.SerializedName as ApiName

enum class ProductType {
    @ApiName("dish")
    DISH,

    @ApiName("set")
    SET,

    @ApiName("wok")
    WOK,

    @ApiName("pizza")
    PIZZA,

    @ApiName("compilation")
    COMPILATION,

    @ApiName("service_kit")
    SERVICE_KIT,

    @ApiName("service_item")
    SERVICE_ITEM,

    @ApiName("service")
    SERVICE,

    @ApiName("related")
    RELATED;

    companion object {
        /**
         * These arrays back the isAdds and isVisible extensions.
         */
        val ADDITIONAL_PRODUCT_TYPES = arrayOf(SERVICE, SERVICE_KIT, SERVICE_ITEM, RELATED)
        val INVISIBLE_PRODUCT_TYPES = arrayOf(RELATED)
    }
}
