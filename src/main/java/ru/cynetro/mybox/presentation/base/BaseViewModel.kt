/*
 * A base ViewModel that runs Rx sources through shared async helpers and converts their results
 * into Resource values. Every returned Disposable is kept in one bag, which onCleared disposes.
 * Results reach MutableLiveData through postValue, which works from background threads, or go to
 * callbacks. Navigation requests are posted as NavigationCommand to a SingleLiveEvent that is
 * exposed read-only as navigationCommands.
 */
package ru.cynetro.mybox.presentation.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.paging.PagingData
import io.reactivex.disposables.CompositeDisposable as DisposableBag
import app.ui.extensions.applyAsyncCompletable
import app.ui.extensions.applyAsyncFlowable
import app.ui.extensions.applyAsyncMaybe
import app.ui.extensions.applyAsyncSingle
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.disposables.Disposable

abstract class BaseViewModel : ViewModel() {
    private val disposables = DisposableBag()
    private val navigationEvents = SingleLiveEvent<NavigationCommand>()
    val navigationCommands: LiveData<NavigationCommand> = navigationEvents

    protected fun Completable.executeCompletable(
        resultLiveData: MutableLiveData<Resource<Unit>>
    ): Disposable {
        return applyAsyncCompletable().convertCompletable(resultLiveData::postValue).track()
    }

    protected fun <T : Any> Flowable<T>.executeFlowable(
        resultLiveData: MutableLiveData<Resource<T>>
    ): Disposable {
        return applyAsyncFlowable().convertFlowable(resultLiveData::postValue).track()
    }

    protected fun <T : PagingData<*>> Flowable<T>.executePaging(
        resultLiveData: MutableLiveData<T>
    ): Disposable {
        // Unlike the other helpers, there is no applyAsync step and no Resource wrapping here;
        // each PagingData is posted as it arrives.
        return subscribe(resultLiveData::postValue).track()
    }

    protected fun <T : Any> Maybe<T>.executeMaybe(
        defaultValue: T? = null,
        block: (result: Resource<T>) -> Unit
    ): Disposable {
        // defaultValue goes to convertMaybe together with the callback, and results go to block
        // instead of LiveData.
        return applyAsyncMaybe().convertMaybe(defaultValue, block::invoke).track()
    }

    protected fun <T : Any> Single<T>.executeSingle(
        resultLiveData: MutableLiveData<Resource<T>>
    ): Disposable {
        return applyAsyncSingle().convertSingle(resultLiveData::postValue).track()
    }

    protected fun <T : Any> Single<T>.executeSingleWithCallback(
        block: (result: Resource<T>) -> Unit
    ): Disposable {
        return applyAsyncSingle().convertSingle(block::invoke).track()
    }

    /**
     * These JVM names differ because the extension functions above compile to the same signatures,
     * such as executeSingle(Single, MutableLiveData).
     */
    @JvmName("executeSingleInto")
    protected fun <T : Any> executeSingle(request: Single<T>, into: MutableLiveData<Resource<T>>): Disposable =
        request.executeSingle(into)

    @JvmName("executeSingleWithCallbackOf")
    protected fun <T : Any> executeSingleWithCallback(request: Single<T>, doOnSuccess: (result: Resource<T>) -> Unit): Disposable =
        request.executeSingleWithCallback(doOnSuccess)

    @JvmName("executePagingInto")
    protected fun <T : PagingData<*>> executePaging(request: Flowable<T>, into: MutableLiveData<T>): Disposable =
        request.executePaging(into)

    /**
     * For the same reason, Disposable.track() compiles to track(Disposable).
     */
    @JvmName("trackDisposable")
    protected fun track(disposable: Disposable): Disposable = disposable.track()

    override fun onCleared() {
        // Disposing the bag stops every tracked stream, so none of them posts results after the
        // ViewModel is cleared.
        disposables.dispose()
        super.onCleared()
    }

    /**
     * Every execute helper ends here, so all subscriptions they create are disposed in onCleared.
     */
    protected fun Disposable.track(): Disposable {
        disposables.add(this)
        return this
    }

    protected fun navigate(navigationCommand: NavigationCommand) {
        // postValue lets a navigation request come from any thread.
        navigationEvents.postValue(navigationCommand)
    }

    protected fun navigateBack() {
        navigationEvents.postValue(NavigationCommand.Back)
    }
}
