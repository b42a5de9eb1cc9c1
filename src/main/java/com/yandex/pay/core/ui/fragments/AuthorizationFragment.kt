/*
 * Shows a progress bar while an authorization view model runs, and opens external activities for
 * login or user selection. The view model comes from a lazily created auth component. Both result
 * launchers are obtained in onCreate, before onViewCreated can launch them. When the view is
 * built, the loading state drives the progress bar and a "done" event starts login. On first
 * creation only, the start option from the arguments picks either a stored-token check or the
 * user-selection launch.
 */
package com.yandex.pay.core.ui.fragments

import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import authholder.AuthComponentHolder
import authholder.componentLazy
import app.binding.ProgressBarBinding as FragmentProgressBarBinding
import factory.ViewModelFactory
import kotlin.properties.Delegates
import ru.mybox.app.R
import utils.setVisible
import pay.ui.AuthViewModel

internal class AuthorizationFragment : BaseFragment<AuthViewModel>(R.layout.fragment_progress_bar) {

    /**
     * Set in onViewCreated and cleared in onDestroyView, so the fragment holds the views only
     * while they exist.
     */
    private var binding: FragmentProgressBarBinding? = null

    /**
     * requireNotNull throws IllegalArgumentException if this is read outside that view lifetime.
     */
    private val requireBinding: FragmentProgressBarBinding
        get() = requireNotNull(binding)

    private val authComponent by componentLazy { AuthComponentHolder.getOrCreate(this).get() }

    protected val viewModel by viewModels<AuthViewModel> {
        ViewModelFactory {
            authComponent.viewModel
        }
    }

    /**
     * Delegates.notNull throws IllegalStateException if a launcher is read before onCreate assigns
     * it.
     */
    private var authSdkActivityLauncher: ActivityResultLauncher<Set<String>> by Delegates.notNull()
    private var selectUserActivityLauncher: ActivityResultLauncher<Set<String>> by Delegates.notNull()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        authSdkActivityLauncher = viewModel.registerLoginLauncher(this)
        selectUserActivityLauncher = viewModel.registerCardsLauncher(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentProgressBarBinding.bind(view)
        // Tied to viewLifecycleOwner, so updates stop before onDestroyView clears the binding that
        // this observer dereferences.
        viewModel.getAuthorized().observe(viewLifecycleOwner) { loading ->
            requireBinding.progressBar.setVisible(loading)
        }

        // Every emission starts the login launcher, whatever value it carries.
        viewModel.getDone().observe(viewLifecycleOwner) {
            authSdkActivityLauncher.launch(sdkScopes)
        }

        // A non-null saved state means the fragment was recreated, so the flow is not started a
        // second time.
        if (savedInstanceState == null) {
            when (getStartOptions(arguments)) {
                StartOptions.AUTHORIZATION -> viewModel.checkStoredToken()
                StartOptions.SELECT_USERS -> selectUserActivityLauncher.launch(sdkScopes)
                else -> Unit
            }
        }
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    // Scopes requested from the auth SDK.
    private val sdkScopes: Set<String>
        get() = resources.getStringArray(R.array.telnotia_authsdk_scopes).toSet()

    internal enum class StartOptions {
        AUTHORIZATION,
        SELECT_USERS
    }

    companion object {
        private const val EXTRA_START_OPTIONS = "start_options"

        fun newInstance(
            startOptions: StartOptions
        ): AuthorizationFragment {
            return AuthorizationFragment().apply {
                // bundleOf stores the enum as a Serializable, which is how getStartOptions reads
                // it back.
                arguments = bundleOf(
                    EXTRA_START_OPTIONS to startOptions
                )
            }
        }

        // Reads the start options passed to newInstance.
        fun getStartOptions(extras: Bundle?): StartOptions =
            extras?.getSerializable(EXTRA_START_OPTIONS) as StartOptions
    }
}
