/*
 * Gives access to a response body as text.
 */
package app.json

public interface ResponseBody2 {
    public fun getText(): kotlin.String
}
