/*
 * Fetches app version info from the API and maps its data into an AppVersionInfo, passing API
 * errors through. A null data field fails the Single, because RxJava 2 map rejects null.
 */
package ru.cynetro.mybox.data.repository

import io.reactivex.Single
import app.mappers.AppVersionInfoDataMapper
import repository.VersionsRepository
import ru.cynetro.mybox.data.remote.api.ApiService
import ru.cynetro.mybox.domain.models.AppVersionInfo

class VersionsRepositoryImpl(
    private val apiService: ApiService,
    private val appVersionInfoDataMapper: AppVersionInfoDataMapper
) : VersionsRepository {

    override fun getAppVersionInfo(): Single<AppVersionInfo> {
        return apiService.getAppVersionInfo()
            .map { it.data }
            .map { appVersionInfoDataMapper.map(it) }
    }
}
