/*
 * Single no-argument callback for a balloon opening.
 */
package app.balloon

interface OnBalloonOpenListener {
    fun onOpen()
}
