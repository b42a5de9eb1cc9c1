/*
 * Exposes a URL as its full string form.
 */
package app.json

public interface Url {
    public fun getSpec(): kotlin.String
}
