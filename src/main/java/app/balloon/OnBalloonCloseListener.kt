/*
 * Single no-argument callback for a balloon closing.
 */
package app.balloon

interface OnBalloonCloseListener {
    fun onClose()
}
