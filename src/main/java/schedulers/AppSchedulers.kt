package schedulers

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * The scheduler the app's screens take results on: Android's main thread.
 */
object AppSchedulers {
    fun scheduler(): Scheduler = AndroidSchedulers.mainThread()
}
