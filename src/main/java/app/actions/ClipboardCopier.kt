package app.actions

/**
 * Puts a text on the device's clipboard.
 */
interface ClipboardCopier {
    fun copyToClipboard(copyString: String)
}
