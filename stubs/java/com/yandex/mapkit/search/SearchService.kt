// Part of the stand-in for Yandex MapKit's search (MapKit is not served by Maven Central): the
// search service that SuggestSession and SearchManager ask. It is the geocoder of the app's own
// backend (GET geocode with the typed text, as the geocoder's HTTP API takes it), at the endpoint
// the app is set to use; answers reach the listeners on the main thread, as MapKit gives them.
package com.yandex.mapkit.search

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.mybox.core.DebugEndpointRepository
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.yandex.mapkit.GeoObject
import com.yandex.mapkit.GeoObjectCollection
import com.yandex.mapkit.SpannableString
import com.yandex.mapkit.geometry.Geometry
import com.yandex.mapkit.geometry.Point
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import ru.cynetro.mybox.MyBoxApplication

internal object SearchService {

    private const val RESULTS = 10

    /** The request failed: the service could not be reached or answered with an error. */
    class Failure(val message: String) : com.yandex.runtime.Error {
        override fun toString() = message
    }

    /**
     * Finds the places that match [text] on a worker thread, then hands them to [onFound] (or the
     * failure to [onFailed]) on the main thread unless [cancelled] says the request was dropped.
     */
    fun find(context: Context, text: String, cancelled: () -> Boolean, onFound: (List<JsonObject>) -> Unit, onFailed: (Failure) -> Unit) {
        val main = Handler(Looper.getMainLooper())
        Thread {
            val result = runCatching { request(context, text) }
            main.post {
                if (cancelled()) return@post
                result.fold(onFound) { onFailed(Failure(it.toString())) }
            }
        }.start()
    }

    private fun request(context: Context, text: String): List<JsonObject> {
        val app = context.applicationContext as MyBoxApplication
        val endpoint = DebugEndpointRepository(app, app.prefs).endpoint.value
        val url = URL(endpoint + "geocode?format=json&results=$RESULTS&geocode=" + URLEncoder.encode(text, "UTF-8"))
        val connection = url.openConnection() as HttpURLConnection
        try {
            val body = connection.inputStream.bufferedReader().use { it.readText() }
            return JsonParser.parseString(body).asJsonObject.getAsJsonObject("response")
                .getAsJsonObject("GeoObjectCollection").getAsJsonArray("featureMember")
                .map { it.asJsonObject.getAsJsonObject("GeoObject") }
        } finally {
            connection.disconnect()
        }
    }

    /** A suggestion for a found place, tagged with the kinds of its address's parts. */
    fun suggestItem(place: JsonObject): SuggestItem {
        val name = place.get("name").asString
        val description = place.get("description")?.asString
        val kinds = components(place).map { it.get("kind").asString }
        return SuggestItem(SpannableString(name), description?.let { SpannableString(it) }, listOfNotNull(description, name).joinToString(", "), kinds)
    }

    /** A found place as a search answers it: its structured address and its point. */
    fun item(place: JsonObject): GeoObjectCollection.Item {
        val parts = components(place).mapNotNull { c ->
            val kind = Address.Component.Kind.values().firstOrNull { it.name.equals(c.get("kind").asString, ignoreCase = true) }
            kind?.let { Address.Component(c.get("name").asString, listOf(it)) }
        }
        val (longitude, latitude) = place.getAsJsonObject("Point").get("pos").asString.split(' ').map { it.toDouble() }
        return GeoObjectCollection.Item(GeoObject(GeoObject.MetadataContainer(listOf(ToponymObjectMetadata(Address(parts)))),
            listOf(Geometry.fromPoint(Point(latitude, longitude)))))
    }

    private fun components(place: JsonObject): List<JsonObject> =
        place.getAsJsonObject("metaDataProperty").getAsJsonObject("GeocoderMetaData").getAsJsonObject("Address")
            .getAsJsonArray("Components").map { it.asJsonObject }
}
