/*
 * Holds support-screen state read from AppRemoteConfig and turns user clicks into one-shot events
 * plus analytics calls. loadContent pushes the phone config and the visible links into LiveData.
 * The click handlers emit events that the fragment observes.
 */
package ru.cynetro.mybox.presentation.features.support

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import ru.cynetro.mybox.domain.analytics.BaseAnalytics
import ru.cynetro.mybox.presentation.base.BaseViewModel
import ru.cynetro.mybox.presentation.base.UnitLiveEvent
import ru.cynetro.mybox.presentation.base.SingleLiveEvent
import ru.cynetro.mybox.remoteconfig.AppRemoteConfig
import ru.cynetro.mybox.remoteconfig.models.MediaLink
import app.settings.PhoneConfig

class SupportViewModel : BaseViewModel() {

    private val supportPhoneSource = MutableLiveData<PhoneConfig>()
    val supportPhone: LiveData<PhoneConfig> = supportPhoneSource

    private val mutableMediaLinks = MutableLiveData<List<MediaLink>>()
    val mediaLinks: LiveData<List<MediaLink>> = mutableMediaLinks

    private val chatOpenEvent = UnitLiveEvent()
    val chatOpenEvents: LiveData<Unit> = chatOpenEvent

    private val phoneClickEvent = SingleLiveEvent<PhoneConfig>()
    val phoneClickEvents: LiveData<PhoneConfig> = phoneClickEvent

    private val linkClickEvent = SingleLiveEvent<MediaLink>()
    val linkClickEvents: LiveData<MediaLink> = linkClickEvent

    fun loadContent() {

        // setValue delivers synchronously and, per LiveData rules, must be called on the main
        // thread.
        supportPhoneSource.setValue(AppRemoteConfig.supportPhone.get())

        mutableMediaLinks.setValue(
            AppRemoteConfig.mediaLinks.get()
                .filter { it.visible }
        )

    }

    fun onChatClick() {
        chatOpenEvent.call()
        BaseAnalytics.track {
            // Chat opens are logged under a fixed label, the same call that onSupportLinkClick
            // uses with an app name.
            it.logChatButton("Чат")
        }
    }

    fun onPhoneClick() {
        // The payload is whatever loadContent stored, so before loadContent runs it is null, since
        // the LiveData was never set.
        phoneClickEvent.setValue(supportPhoneSource.value)
        BaseAnalytics.track {
            it.logPhoneButton()
        }
    }

    fun onSupportLinkClick(link: MediaLink) {
        linkClickEvent.setValue(link)
        BaseAnalytics.track {

            // Maps the link id to an analytics name, for example VIBER to "Viber". Any other id
            // yields null, so ?.let skips logging, while the click event above has already been
            // emitted.
            when(link.id) {

                MediaLink.ID.TELEGRAM -> {
                    "Telegram"
                }

                MediaLink.ID.WHATSAPP -> {
                    "WhatsApp"
                }

                MediaLink.ID.VIBER -> {
                    "Viber"
                }

                else -> {
                    null
                }

            }?.let { appName ->

                it.logChatButton(appName)
            }
        }
    }

}
