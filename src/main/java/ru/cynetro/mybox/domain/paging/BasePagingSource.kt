package ru.cynetro.mybox.domain.paging

import androidx.paging.PagingState
import androidx.paging.rxjava2.RxPagingSource
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import ru.cynetro.mybox.data.mappers.EntityDataMapper
import ru.cynetro.mybox.data.remote.response.PagingResponse

/**
 * Maps each fetched page of T into M and keys pages by number, starting at 0.
 */
abstract class BasePagingSource<T: Any, M: Any>(
    private val mapper: EntityDataMapper<T, M>
) : RxPagingSource<Int, M>() {

    // Всегда, когда происходит сброс key будет равен null и размер первой загружаемой порции данных
    // может быть больше, чем размерность, установленная в конфигурации разбиения на страницы. Пагинация
    // работает в предположении, что каждый последющий элемент в списке есть очередное смещение (offset) от
    // первой порции. Иначе говоря, если initialLoadSize != pageSize, то вычисление смещение для каждой
    // последующей страницы будет основано на размерности отображаемых первоначальных данных. Именно
    // по этой причине свойство loadSize в params не соответствует конфигурации разбиения на страницы. Чтобы
    // решить эту проблему, следует запоминать размерность данных, созданных при первой загрузки.
    private var initialLoadSize: Int = 0
    /**
     * Set from the key on every load, so offset and keys follow the page being loaded.
     */
    private var page: Int = 0

    /**
     * A next page exists only while the end of this page is below total.
     */
    private fun buildLoadResult(list: List<M>, total: Int, nextOffset: Int): LoadResult<Int, M> = LoadResult.Page(
        data = list,
        prevKey = if (page == 0) null else -1,
        nextKey = if (nextOffset < total) page + 1 else null
    )

    // Расчитываем сдвиг от нулевой страницы следующих данных
    private fun calculateOffset(params: LoadParams<Int>) = if (page == 0) 0 else initialLoadSize + (page - 1) * params.loadSize

    override fun loadSingle(params: LoadParams<Int>): Single<LoadResult<Int, M>> {
        // Для первой загрузки фиксируем количество первых загружаемых данных
        if (params.key == null) initialLoadSize = params.loadSize

        // Если ключ отсутствует, то подразумевается, что это первоначальная загрузка, если первый элемент страницы
        // имеется, то осуществляется перелистывание либо вперед, либо назад
        page = params.key ?: 0

        // Example: initial load 60, loadSize 20, page 2 gives offset 80 and end 100; with total 90
        // there is no next key.
        return fetchPage(calculateOffset(params), params.loadSize)
            .subscribeOn(Schedulers.io())
            .map(PagingResponse<T>::data)
            .map { buildLoadResult(mapper.mapList(it.list), it.total, calculateOffset(params) + params.loadSize) }
            .onErrorReturn(::toErrorResult)
    }

    /**
     * Failures become an error result inside the Single rather than an error signal.
     */
    private fun toErrorResult(it: Throwable): LoadResult.Error<Int, M> {
        return LoadResult.Error(it)
    }

    abstract fun fetchPage(offset: Int, loadSize: Int) : Single<PagingResponse<T>>

    /**
     * Null makes every refresh reload from page 0.
     */
    override fun getRefreshKey(state: PagingState<Int, M>): Int? {
        return null
    }

    companion object
}
