package task

/**
 * Runs tasks on a thread of its choosing, such as the main thread.
 */
interface TaskRunner {
    fun execute(task: () -> Unit)

    /** The same as [execute], under the name the pay actions call. */
    fun run(task: () -> Unit) = execute(task)
}
