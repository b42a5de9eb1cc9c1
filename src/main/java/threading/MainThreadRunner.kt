package threading

import android.os.Handler
import android.os.Looper
import task.TaskRunner

/**
 * Runs tasks on the main thread: at once when called there, else posted to its looper.
 */
class MainThreadRunner : TaskRunner {
    private val handler = Handler(Looper.getMainLooper())

    override fun run(task: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task()
        } else {
            handler.post(task)
        }
    }

    override fun execute(task: () -> Unit) {
        run(task)
    }
}
