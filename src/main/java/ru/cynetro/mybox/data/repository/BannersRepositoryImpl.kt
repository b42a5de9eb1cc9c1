/*
 * Fetches the banner from ApiService and maps its data through bannerDataMapper. The result is
 * wrapped in an Optional because an RxJava 2 Single cannot emit null.
 */
package ru.cynetro.mybox.data.repository

import app.mappers.BannerMapper
import repository.BannersRepository
import io.reactivex.Single
import ru.cynetro.mybox.data.remote.api.ApiService
import ru.cynetro.mybox.domain.models.Banner
import ru.cynetro.mybox.utils.Optional
import ru.cynetro.mybox.utils.toOptional

class BannersRepositoryImpl(
  private val apiService: ApiService,
  private val bannerDataMapper: BannerMapper
) : BannersRepository {

  override fun getBanner(): Single<Optional<Banner>> {
    return apiService.getBanner().map {
      bannerDataMapper.mapNullable(it.data).toOptional()
    }
  }

}
