/*
 * Holds the banner to display and handles the banner's action. publishBanner pushes the banner
 * into a LiveData exposed read-only as banner, and onActionClick asks StartScreenUseCase for the
 * next screen and navigates to the dashboard or login destination.
 */
package ru.cynetro.mybox.presentation.features.banners

import androidx.lifecycle.LiveData
import app.navigation.BannerDestinations
import ru.cynetro.mybox.domain.models.Banner
import ru.cynetro.mybox.domain.models.StartScreen
import ru.cynetro.mybox.domain.usecases.StartScreenUseCase
import ru.cynetro.mybox.presentation.base.BaseViewModel
import ru.cynetro.mybox.presentation.base.SingleLiveEvent

class BannerViewModel(
    private val bannerDestinations: BannerDestinations,
    private val startUseCase: StartScreenUseCase
) : BaseViewModel() {

    private val bannerLiveData = SingleLiveEvent<Banner>()
    /**
     * Exposed as plain LiveData so observers cannot set values; only publishBanner writes to it.
     */
    val banner: LiveData<Banner> = bannerLiveData

    fun onActionClick() {
        startUseCase.getNextScreen()
            .subscribe({
                // Any other StartScreen result, or a failure, leaves the user on the banner.
                when (it) {
                    is StartScreen.Dashboard -> navigate(bannerDestinations.toDashboard())
                    is StartScreen.Login -> navigate(bannerDestinations.toLogin())
                    else -> Unit
                }
            }, {
                // errors are ignored
            })
            .track()
    }

    fun publishBanner(banner: Banner) {
        bannerLiveData.value = banner
    }
}
