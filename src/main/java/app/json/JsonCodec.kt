/*
 * Turns JSON items into text and back, wrapping each result in an Outcome.
 */
package app.json

public interface JsonCodec {
    public fun encode(item: JsonItem): Outcome<String>

    public fun decode(item: String): Outcome<JsonItem>
}
