package task

/**
 * Runs tasks on a thread of its choosing, such as the main thread.
 */
interface TaskRunner {
    fun execute(task: () -> Unit)
}
