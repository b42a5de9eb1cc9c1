// Stand-in for androidx.paging:paging-rxjava2 (the Pager.flowable extension), which Maven Central does
// not serve. It is a stand-in: built on the real paging-common Pager and kotlinx-coroutines-rx2.
package androidx.paging.rxjava2

import androidx.paging.Pager
import androidx.paging.PagingData
import io.reactivex.Flowable
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.rx2.asFlowable

/**
 * The pages of this Pager as a Flowable of PagingData.
 */
val <Key : Any, Value : Any> Pager<Key, Value>.flowable: Flowable<PagingData<Value>>
    get() = flow.conflate().asFlowable()
