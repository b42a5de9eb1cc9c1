/*
 * Declares the favorites store: a one-shot list, a Flowable of lists, add and remove calls, and
 * findFavoriteItem, which returns at once and may give null rather than going through Rx.
 */
package repository

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import ru.cynetro.mybox.domain.models.FavoriteItem
import ru.cynetro.mybox.domain.models.FavoritesList
import ru.cynetro.mybox.domain.models.ProductCompositionItem

interface FavoritesRepository {
    fun favorites(): Single<FavoritesList>
    fun getFavorites(): Flowable<FavoritesList>
    fun addFavorite(productId: String, composition: List<ProductCompositionItem>): Single<FavoriteItem>
    fun removeFavorites(favoriteId: String): Completable
    fun getFavoriteItem(favoriteId: String): Single<FavoriteItem>
    fun findFavoriteItem(productId: String, composition: List<ProductCompositionItem>?): FavoriteItem?
}
