// Stand-in for Huawei's com.huawei.hmf.tasks.Task (Huawei Mobile Services are served only by
// Huawei's own repository). A stand-in: a task that is already complete when it is handed out; as
// the real service does, it answers its listeners later, on the main thread.
package com.huawei.hmf.tasks

import android.os.Handler
import android.os.Looper

fun interface OnCompleteListener<T> {
    fun onComplete(task: Task<T>)
}

class Task<T> private constructor(val result: T?, val exception: Exception?) {

    val isSuccessful: Boolean get() = exception == null

    fun addOnCompleteListener(listener: OnCompleteListener<T>): Task<T> {
        Handler(Looper.getMainLooper()).post { listener.onComplete(this) }
        return this
    }

    companion object {
        fun <T> of(block: () -> T): Task<T> = try {
            Task(block(), null)
        } catch (e: Exception) {
            Task(null, e)
        }
    }
}
