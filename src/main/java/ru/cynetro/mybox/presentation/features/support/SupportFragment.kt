/*
 * Shows the support bottom sheet with a phone number, a chat entry and a list of media links taken
 * from SupportViewModel. initViews asks the view model to load content, onSetupLayout wires the
 * view clicks, and onBindViewModel observes the view model's LiveData. The three click actions
 * wired here (chat, phone, link) do not navigate directly. Each goes to the view model, which
 * posts an event that the observers below turn into an activity start, a dial or a link open.
 */
package ru.cynetro.mybox.presentation.features.support

import android.os.Bundle
import by.kirich1409.viewbindingdelegate.viewBinding
import app.ui.extensions.dialPhone
import extensions.openAppLink
import app.ui.extensions.openUrl
import app.ui.extensions.setVisibleIf
import javax.inject.Inject
import app.ui.binding.ProfileSupportBinding as FragmentSupportBinding
import ru.cynetro.mybox.presentation.base.BaseBottomDialogFragment
import ru.cynetro.mybox.presentation.shared.ChatActivity
import ru.mybox.app.R

class SupportFragment : BaseBottomDialogFragment() {

    override fun getDefaultType(): Type = Type.WRAP

    @Inject
    lateinit var supportLinksAdapter: SupportLinksAdapter

    private val viewModel by viewModels<SupportViewModel>()
    private val viewBinding by viewBinding(FragmentSupportBinding::bind)

    override fun getLayoutId(): Int = R.layout.fragment_support

    /**
     * Ignores the incoming event name and returns the same screen name for every event.
     */
    override fun transform(event: String): String = "support_profile_screen"

    override fun initViews() {
        // Fills supportPhone and mediaLinks from remote config; the observers registered in
        // onBindViewModel render whatever those hold.
        viewModel.loadContent()
    }

    @Suppress("UNUSED_PARAMETER")
    override fun onSetupLayout(savedInstanceState: Bundle?) {
        with(viewBinding) {
            menuItem.setOnClickListener { viewModel.onChatClick() }
            phone.setOnClickListener { viewModel.onPhoneClick() }
            recyclerView.setHasFixedSize(true)
            recyclerView.setNestedScrollingEnabled(false)
            // The callback is set on the injected adapter instance itself, so every row click
            // forwards its MediaLink to the view model rather than acting here.
            recyclerView.adapter = supportLinksAdapter.apply {
                setLinkClickCallback {
                    viewModel.onSupportLinkClick(it)
                }
            }
        }
    }

    override fun onBindViewModel() {
        with(viewModel) {

            observeLiveData(supportPhone) { supportPhone ->
                viewBinding.phone.text = supportPhone.phone
                // Visibility follows the config flag only; the number text is assigned even when
                // the view ends up hidden.
                viewBinding.phone.setVisibleIf { supportPhone.isVisible }
            }

            observeLiveData(mediaLinks) { links ->
                supportLinksAdapter.setItems(links)
            }

            observeLiveData(chatOpenEvents) {
                startActivity(
                    ChatActivity.createIntent(requireContext())
                )
            }

            observeLiveData(phoneClickEvents) { supportPhone ->
                requireContext().dialPhone(supportPhone.phone)
            }

            observeLiveData(linkClickEvents) {
                // Any exception from opening the app link falls back to the web link; a null link
                // becomes an empty string before it reaches openUrl.
                try {
                    requireContext().openAppLink(it.appLink, false)
                } catch (e: Exception) {
                    requireContext().openUrl(it.link.orEmpty())
                }
            }
        }
    }

    companion object

}
