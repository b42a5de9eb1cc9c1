package app.sessionconfig

import org.json.JSONObject

/**
 * Interface for fetching remote configuration data.
 *
 * Implementations of this interface should encapsulate the logic required
 * to retrieve remote configuration data from a remote source, handle
 * the response, and invoke the provided callbacks upon success or failure.
 */
interface RemoteConfigFetcher {
    /**
     * @param onSuccess Callback invoked upon a successful response, providing
     *                  the fetched configuration data as a [JSONObject].
     * @param onFailure Callback invoked upon a failure, providing a
     *                  descriptive error message as a [String].
     */
    suspend fun fetch(
        headerOptions: Map<String, String>,
        onSuccess: suspend (data: JSONObject) -> Unit,
        onFailure: suspend (reason: String) -> Unit
    )
}
