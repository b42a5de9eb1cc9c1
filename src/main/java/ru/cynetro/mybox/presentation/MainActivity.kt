package ru.cynetro.mybox.presentation

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.navigation.Navigation
import app.mybox.core.TelnoTiaController
import javax.inject.Inject
import ru.cynetro.mybox.data.provider.GooglePayProvider
import ru.cynetro.mybox.presentation.base.BaseActivity
import ru.cynetro.mybox.presentation.base.NavigationCommand
import ru.mybox.app.R

/**
 * The launcher: hosts the main navigation graph (the flows), starts the payment services and
 * follows the session's navigation.
 */
class MainActivity : BaseActivity() {

    @Inject
    lateinit var googlePayProvider: GooglePayProvider

    @Inject
    lateinit var telnoTiaProvider: TelnoTiaController

    private val viewModel: MainViewModel by viewModels { viewModelFactory }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        googlePayProvider.startGooglePay(this)
        telnoTiaProvider.startPayment(this)

        viewModel.navigationCommands.observeData { command ->
            if (command is NavigationCommand.MapAction) {
                Navigation.findNavController(this, R.id.fragmentContainerMain).navigate(command.uriSrc)
            }
        }
        if (savedInstanceState == null) {
            handlePush(intent)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        handlePush(intent)
    }

    /**
     * A notification of the marketing service carries its id and the isOpenedFromPush flag; the
     * click URL (intent data) is read by the splash screen as a deep link.
     */
    private fun handlePush(intent: Intent) {
        val galvenorId = intent.getStringExtra(EXTRA_GALVENOR_ID)
        if (galvenorId != null && intent.getBooleanExtra("isOpenedFromPush", false)) {
            viewModel.onPushOpened(galvenorId)
        }
    }

    private companion object {
        /**
         * The extra NotificationHelper writes the push id under.
         */
        const val EXTRA_GALVENOR_ID = "GALVENOR_ID"
    }
}
