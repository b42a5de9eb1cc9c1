/*
 * Receives a URI during payment and a final success flag.
 */
package app.pay.request

import app.json.Url

interface PaymentCallback {

    fun onUri(uri: Url)

    fun onResult(success: Boolean)
}
