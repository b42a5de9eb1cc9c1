package eventus

import app.json.JsonValueConverter
import app.json.MoshiJsonSerializer
import generated.EventusEvent

/**
 * Writes the attributes of an event as one JSON object.
 */
object EventSerializer {
    private val serializer = MoshiJsonSerializer()

    fun serialize(event: EventusEvent): String {
        val encoded = serializer.encode(JsonValueConverter.fromJava(event.getAttributes()))
        return if (encoded.isSuccess) encoded.getValue() else event.getName()
    }
}
