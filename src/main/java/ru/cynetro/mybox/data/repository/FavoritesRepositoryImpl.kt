/*
 * Loads the signed-in user's favorites from the API, keeps the last non-empty result in a field
 * and pushes fresh lists through a subject after each add or remove. getFavorites emits one load,
 * then follows the subject. The add and remove calls reload through favorites() and publish the
 * reloaded list. Both local lookups read only the cached field, so they find nothing until a load
 * has succeeded.
 */
package ru.cynetro.mybox.data.repository

import app.mappers.FavoriteItemDataMapper
import app.mybox.core.CheckoutIdsProvider
import app.mybox.core.SessionManager
import repository.FavoritesRepository
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import ru.cynetro.mybox.data.remote.api.ApiService
import ru.cynetro.mybox.data.remote.request.AddFavoritesRequest
import ru.cynetro.mybox.domain.models.FavoriteItem
import ru.cynetro.mybox.domain.models.FavoritesList
import ru.cynetro.mybox.domain.models.ProductCompositionItem

class FavoritesRepositoryImpl(
    private val apiService: ApiService,
    private val favoriteItemDataMapper: FavoriteItemDataMapper,
    private val requestParamsProvider: CheckoutIdsProvider,
    private val sessionProvider: SessionManager,
) : FavoritesRepository {


    /**
     * Has no replay, so subscribers see only lists pushed after they reach it.
     */
    private val favoritesSubject = PublishSubject.create<FavoritesList>()
    /**
     * Null when logged out, when no ids are set, or when the loaded list equals EMPTY.
     */
    private var favorites: FavoritesList? = null

    override fun favorites(): Single<FavoritesList> {
        return if (sessionProvider.isLoggedIn()) {

            val zoneId = requestParamsProvider.getDeliveryZoneId()
            val pointId = requestParamsProvider.getPointId()
            val savedId = requestParamsProvider.getSavedId()

            //Чтобы не посылать запрос, когда у нас все значения null
            if (zoneId == null && pointId == null && savedId == null) {
                Single.just(FavoritesList.EMPTY)
            } else {
                apiService.getFavorites(zoneId, pointId, savedId)
                    .map { it.data }
                    .map {
                        FavoritesList(
                            items = it.items?.map {
                                favoriteItemDataMapper.map(it)
                            } ?: emptyList(),
                            title = it.title ?: ""
                        )
                    }
            }
        } else {
            Single.just(FavoritesList.EMPTY)
        }.doOnSuccess {
            favorites = if (it != FavoritesList.EMPTY) it else null
        }
    }

    override fun getFavorites(): Flowable<FavoritesList> {
        // concat subscribes to the subject only after the first load completes, so lists pushed
        // during that load are missed. BUFFER queues bursts for slow consumers.
        return Flowable.concat(
            favorites().toFlowable(),
            favoritesSubject.toFlowable(BackpressureStrategy.BUFFER)
        )
    }

    override fun addFavorite(productId: String, composition: List<ProductCompositionItem>): Single<FavoriteItem> {
        val request = AddFavoritesRequest(composition.toMutableList())
        return apiService.addFavorites(productId, request)
            .map { it.data }
            .flatMap { success ->
                return@flatMap favorites()
                    .doOnSuccess {
                        favoritesSubject.onNext(it)
                    }.map { list ->
                        list.items.firstOrNull {
                            // The reloaded list must contain the id the server returned, or the
                            // Single fails with IllegalStateException.
                            it.id == success.favoriteId
                        } ?: throw IllegalStateException()
                    }
            }
    }


    override fun removeFavorites(favoriteId: String): Completable {
        return apiService.removeFavorites(favoriteId)
            .flatMap {
                // The reload's errors also fail the returned Completable.
                favorites().doOnSuccess {
                    favoritesSubject.onNext(it)
                }
            }
            .ignoreElement()
    }

    override fun getFavoriteItem(favoriteId: String): Single<FavoriteItem> {
        // The lookup runs at subscription time, and the not-found exception becomes an error
        // signal.
        return Single.fromCallable {
            findFavoriteItem(favoriteId)
        }
    }

    private fun findFavoriteItem(favoriteId: String): FavoriteItem {
        return favorites?.items?.find { it.id == favoriteId }
            ?: throw IllegalStateException("Favorite item {$favoriteId} was not found!")
    }

    /**
     * Example: for the query [(g1, i1)], an item of the product matches only if its composition
     * has an entry with group g1 and item i1. A null or empty query matches the first item of that
     * product.
     */
    override fun findFavoriteItem(productId: String, composition: List<ProductCompositionItem>?): FavoriteItem? {
        return favorites?.items?.find { item ->
            item.product.id == productId
                &&
                (composition.isNullOrEmpty() || composition.all { element -> item.composition?.any { it.compositionGroupId == element.compositionGroupId && it.compositionItemId == element.compositionItemId } == true })
        }
    }

}
