/*
 * Runnable wrapper that dismisses the held Balloon when run.
 */
package app.balloon

import com.skydoves.balloon.Balloon

class BalloonDismissTask(private val balloon: Balloon) : Runnable {
    override fun run() {
        balloon.dismiss()
    }
}
