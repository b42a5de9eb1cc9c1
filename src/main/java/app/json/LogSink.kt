/*
 * Receives log messages one at a time as plain strings.
 */
package app.json

public interface LogSink {
    public fun log(message: kotlin.String)
}
