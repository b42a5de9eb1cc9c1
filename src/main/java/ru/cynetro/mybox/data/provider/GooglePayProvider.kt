/*
 * Asks, on GMS devices only, whether Google Pay can be used by sending an IsReadyToPayRequest
 * built from GooglePaymentUtilsV2's JSON, and stores the asynchronous answer in
 * googlePaySuccessful. On any other mobile services type it only logs.
 */
package ru.cynetro.mybox.data.provider

import android.app.Activity

import com.google.android.gms.wallet.IsReadyToPayRequest

import ru.cynetro.mybox.utils.GooglePaymentUtilsV2
import ru.cynetro.mybox.utils.log

class GooglePayProvider(private val mobileServicesProvider: MobileServicesProvider) {

    fun startGooglePay(activity: Activity) {
        when (mobileServicesProvider.mobileServicesType) {
            MobileServicesProvider.MobileServicesType.GMS -> {
                val paymentsClient = GooglePaymentUtilsV2.createPaymentsClient(activity)
                val request = IsReadyToPayRequest.fromJson(GooglePaymentUtilsV2.getIsReadyToPayRequest().toString())
                paymentsClient.isReadyToPay(request).addOnCompleteListener { task ->
                    log(TAG, "Google pay successful is ${task.isSuccessful}")
                    // The flag becomes true only when the task succeeded and its result is true; a
                    // failed task leaves it false.
                    googlePaySuccessful = task.isSuccessful && task.result == true
                }
            }
            else -> {
                log(TAG, "Google pay is not supported in this mobile services!")
            }
        }
    }

    private var googlePaySuccessful: Boolean = false

    companion object {
        private const val TAG = "GooglePayProvider"
    }

}
