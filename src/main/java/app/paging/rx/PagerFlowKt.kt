@file:JvmName("PagingRxKt")
@file:JvmMultifileClass

package app.paging.rx

import androidx.paging.Pager
import androidx.paging.PagingData
import io.reactivex.Flowable
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.rx2.asFlowable

/**
 * Returns a [Flowable] based on this [Pager]'s generated flow.
 */
fun <Key : Any, Value : Any> Pager<Key, Value>.toFlowable(): Flowable<PagingData<Value>> =
    flow.conflate().asFlowable()
