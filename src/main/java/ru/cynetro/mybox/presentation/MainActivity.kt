package ru.cynetro.mybox.presentation

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import com.yandex.pay.core.TelnoTiaResult
import ru.cynetro.mybox.presentation.shared.PaymentSharedViewModelV2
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

    /**
     * The payment the screens start (order details, checkout), shared with them.
     */
    private val paymentSharedViewModel: PaymentSharedViewModelV2 by viewModels { viewModelFactory }

    /**
     * The pay SDK's sheet; its result goes to the payment.
     */
    private val telnoTiaSheet = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        when (val outcome = telnoTiaProvider.readResult(result.data)) {
            is TelnoTiaResult.Success -> paymentSharedViewModel.onTelnoTiaToken(outcome.paymentToken)
            is TelnoTiaResult.Failure -> paymentSharedViewModel.onTelnoTiaFailed(payingOrderId.orEmpty())
            else -> paymentSharedViewModel.onTelnoTiaCancelled()
        }
    }

    private var payingOrderId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        googlePayProvider.startGooglePay(this)
        telnoTiaProvider.startPayment(this)
        paymentSharedViewModel.orderDetails.observeData { orderDetails ->
            payingOrderId = orderDetails.order.orderId.value
            telnoTiaSheet.launch(telnoTiaProvider.createPaymentIntent(this, orderDetails))
        }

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
