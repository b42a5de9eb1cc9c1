/*
 * Declares a minimal logging sink that takes a tag and a message.
 */
package app.window

interface Logger {
    fun log(tag: String, message: String)
}
