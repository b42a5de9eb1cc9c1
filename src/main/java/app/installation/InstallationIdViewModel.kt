/*
 * Fetches the Firebase Installations ID through an Rx Single and exposes the outcome as a Resource
 * in result. On request it republishes the loaded ID as a one-shot event. loadId starts the fetch,
 * and publishCurrentId emits only after result holds data.
 */
package app.installation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.google.android.gms.tasks.Task as PendingTask

import com.google.firebase.installations.FirebaseInstallations

import io.reactivex.Single
import io.reactivex.SingleEmitter

import java.util.concurrent.CancellationException

import ru.cynetro.mybox.presentation.base.BaseViewModel
import ru.cynetro.mybox.presentation.base.Resource
import ru.cynetro.mybox.presentation.base.SingleLiveEvent

class InstallationIdViewModel : BaseViewModel() {
    private val _result = MutableLiveData<Resource<String>>()
    val result: LiveData<Resource<String>> = _result

    private val _id = SingleLiveEvent<String>()
    val id: LiveData<String> = _id

    private fun fetchInstallationId() {
        val single = Single.create<String> {
            subscribeToTask(it)
        }

        single.executeSingle(_result)
    }

    /**
     * Bridges the task callback API to Rx: the emitter is completed later from the completion
     * listener, not during subscription.
     */
    private fun subscribeToTask(emitter: SingleEmitter<String>) {
        FirebaseInstallations
            .getInstance()
            .id
            .addOnCompleteListener {
                onTaskComplete(emitter, it)
            }
    }

    private fun onTaskComplete(emitter: SingleEmitter<String>, task: PendingTask<String>) {
        (when {
            task.isSuccessful -> emitter.onSuccess(task.result)
            task.isCanceled -> emitter.onError(CancellationException())
            else -> emitter.onError(task.exception ?: IllegalStateException())
        })
    }

    /**
     * Does nothing if result has no value or no data yet.
     */
    fun publishCurrentId() { _id.setValue(_result.value?.dataOrNull() ?: return) }

    fun loadId() = fetchInstallationId()
}
