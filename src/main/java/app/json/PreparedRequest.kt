/*
 * Query parameters and optional body produced for a request by RequestStrategy.
 */
package app.json

import okhttp3.RequestBody

internal class PreparedRequest(
    val queryParameters: Map<String, Any?>,
    val body: RequestBody?,
)
