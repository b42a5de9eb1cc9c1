/*
 * Builds the app's modal dialogs: each inflates a custom layout with no parent, binds it through a
 * generated view binding and wraps it in an AlertDialog that sets only its view and cancelability.
 * Most screen-specific entry points just load strings from resources and hand them to one of three
 * shared builders: createAlert1 (image, one button, cancel listener), createAlert2 (one button, no
 * image) and createAlert3 (two buttons, optional message). The create... functions return a dialog
 * that the caller must still show, while the show... functions call show() themselves. Where a
 * button takes a callback, its handler runs that callback before dismissing, unless a dismiss flag
 * is false, which keeps the dialog open after the tap.
 */
package ru.cynetro.mybox.presentation.base

import android.content.Context
import android.view.LayoutInflater
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AlertDialog
import app.ui.binding.AddressBinding
import app.ui.binding.DialogBinding
import app.ui.binding.DialogBinding2
import app.ui.binding.DialogBinding3
import app.ui.binding.DialogBinding4
import app.ui.binding.DialogNoImageBinding
import app.ui.binding.ProductDialogBinding
import app.ui.binding.ViewDialogBinding
import app.ui.binding.ViewQrCodeBinding
import app.ui.extensions.gone
import app.ui.extensions.loadImageWithCallbacks
import app.ui.extensions.openStorePage as openAppStore
import app.ui.extensions.setVisibleIf
import app.ui.extensions.visible
import errors.ParsedError
import errors.errorMessage
import errors.errorTitle
import ru.cynetro.mybox.domain.analytics.BaseAnalytics
import ru.cynetro.mybox.domain.models.Address
import ru.cynetro.mybox.domain.models.NutritionFacts
import ru.cynetro.mybox.domain.models.Order
import ru.cynetro.mybox.remoteconfig.AppRemoteConfig
import ru.cynetro.mybox.remoteconfig.models.Notification
import ru.mybox.app.R

/**
 * Holds no fields, so every call builds a new dialog and no state is shared between dialogs.
 */
object AlertDialogFactory {

    /**
     * Returns the dialog without showing it, but the QR image starts loading here, before the
     * caller calls show().
     */
    fun createQrCodeAlert(context: Context, qrCodeLink: String, cancelable: Boolean = true): AlertDialog {
        // Inflating with a null root means the layout's own root layout params are not applied;
        // the AlertDialog supplies the container through setView.
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_alert_qr, null)
        val qrCodeView = ViewQrCodeBinding.bind(view)
        val dialog = AlertDialog.Builder(context)
            .setView(view)
            .setCancelable(cancelable)
            .create()
        // The listener is attached only when cancelable, so a non-cancelable QR dialog cannot be
        // closed by tapping the image area. It is set after create() because the lambda needs the
        // dialog reference.
        if (cancelable) qrCodeView.container.setOnClickListener {
            dialog.cancel()
        }
        qrCodeView.progressView.visible()
        // The spinner is shown before loading starts and hidden only by the callback passed to
        // loadImageWithCallbacks.
        qrCodeView.imageViewQrCode.loadImageWithCallbacks(qrCodeLink) {
            qrCodeView.progressView.gone()
        }
        return dialog
    }

    /**
     * Uses createAlert1's default callbacks, so the single button only dismisses and a cancel does
     * nothing extra.
     */
    fun createChatStartAlert(context: Context): AlertDialog {
        val dialogTitle = context.getString(R.string.alert_chat_start_title)
        val dialogMessage = context.getString(R.string.alert_chat_start_message)
        val dialogTextAction = context.getString(R.string.action_good)
        // 0: no image
        return createAlert1(context, 0, dialogTitle, dialogMessage, dialogTextAction)
    }

    /**
     * Null fields of the notification become empty strings because createAlert2 takes non-null
     * Strings. For example, a notification without buttonTitle still gets a working dismiss
     * button, but with an empty label.
     */
    fun createNotificationAlert(context: Context, notification: Notification): AlertDialog {
        return createAlert2(
            context = context,
            title = notification.title.orEmpty(),
            message = notification.message.orEmpty(),
            actionText = notification.buttonTitle.orEmpty()
        )
    }

    /**
     * Passing message = null makes createAlert3 hide the message line. The negative "no" button
     * keeps the default empty callback, so it only dismisses.
     */
    fun showAddressRemoveDialog(context: Context, removeCallback: () -> Unit) {
        val dialogTitle = context.getString(R.string.alert_remove_address_title)
        val dialogTextPositive = context.getString(R.string.yes)
        val dialogTextNegative = context.getString(R.string.no)
        createAlert3(
            context = context,
            title = dialogTitle,
            message = null,
            actionPositiveText = dialogTextPositive,
            actionNegativeText = dialogTextNegative,
            actionPositiveCallback = removeCallback
        ).show()
    }

    /**
     * okCallback runs only on the button tap. Because the dialog is cancelable by default, back or
     * an outside tap closes it without calling okCallback.
     */
    fun showBirthdayWarningDialog(context: Context, okCallback: () -> Unit) {
        val dialogTitle = context.getString(R.string.alert_birthday_warning_title)
        val dialogMessage = context.getString(R.string.alert_birthday_warning_message)
        val dialogTextOk = context.getString(R.string.alert_birthday_warning_ok)
        createAlert2(
            context = context,
            title = dialogTitle,
            message = dialogMessage,
            actionText = dialogTextOk,
            actionCallback = okCallback
        ).show()
    }

    /**
     * Takes no callback, so the button only dismisses the dialog.
     */
    fun showBonusesRegistrationWarningDialog(context: Context) {
        val dialogTitle = context.getString(R.string.alert_bonuses_registration_warning_title)
        val dialogMessage = context.getString(R.string.alert_bonuses_registration_warning_message)
        val dialogTextOk = context.getString(R.string.alert_bonuses_registration_warning_ok)
        createAlert2(
            context = context,
            title = dialogTitle,
            message = dialogMessage,
            actionText = dialogTextOk
        ).show()
    }

    fun showCartChangesRepeatDialog(context: Context) {
        val dialogTitle = context.getString(R.string.alert_cart_changes_repeat_title)
        val dialogMessage = context.getString(R.string.alert_cart_changes_repeat_message)
        val dialogTextOk = context.getString(R.string.action_good)
        createAlert2(
            context = context,
            title = dialogTitle,
            message = dialogMessage,
            actionText = dialogTextOk
        ).show()
    }

    fun showCartClearDialog(context: Context, clearCallback: () -> Unit) {
        val dialogTitle = context.getString(R.string.alert_cart_clear_title)
        val dialogTextPositive = context.getString(R.string.yes)
        val dialogTextNegative = context.getString(R.string.no)
        createAlert3(
            context = context,
            title = dialogTitle,
            message = null,
            actionPositiveText = dialogTextPositive,
            actionNegativeText = dialogTextNegative,
            actionPositiveCallback = clearCallback
        ).show()
    }

    /**
     * The explicit empty callback behaves the same as createAlert2's default: the button only
     * dismisses.
     */
    fun showCartPromocodeDialog(context: Context) {
        val dialogTitle = context.getString(R.string.alert_cart_promocode_title)
        val dialogMessage = context.getString(R.string.alert_cart_promocode_message)
        val dialogTextOk = context.getString(R.string.alert_cart_promocode_ok)
        createAlert2(
            context = context,
            title = dialogTitle,
            message = dialogMessage,
            actionText = dialogTextOk,
            actionCallback = {}
        ).show()
    }

    /**
     * Shows the dialog itself instead of returning it. Every optional address field is shown only
     * when it is non-null and non-empty, otherwise its view is set to gone.
     */
    fun showCheckoutDeliveryAddressInfoAlert(context: Context, deliveryAddress: Address) {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_checkout_delivery_address_info, null)
        val addressView = AddressBinding.bind(view)
        val dialog = AlertDialog.Builder(context)
            .setView(view)
            .setCancelable(true)
            .create()
        addressView.textViewAddressStreetAndHouse.text = deliveryAddress.streetAndHouse
        // takeIf yields null for both a null and an empty locality, so either case falls through
        // to the branch that hides the view.
        deliveryAddress.locality.takeIf { !it.isNullOrEmpty() }?.let {
            addressView.textViewAddressLocality.text = it
            addressView.textViewAddressLocality.visible()
        } ?: run {
            addressView.textViewAddressLocality.gone()
        }
        deliveryAddress.flat.takeIf { !it.isNullOrEmpty() }?.let {
            // The flat value fills the single placeholder of the alert_checkout_delivery_info_flat
            // format string; the porch and floor lines below follow the same pattern with their
            // own format strings.
            addressView.textViewAddressFlat.text = context.getString(R.string.alert_checkout_delivery_info_flat, it)
            addressView.textViewAddressFlat.visible()
        } ?: addressView.textViewAddressFlat.gone()
        deliveryAddress.porch.takeIf { !it.isNullOrEmpty() }?.let {
            addressView.textViewAddressPorch.text = context.getString(R.string.alert_checkout_delivery_info_porch, it)
            addressView.textViewAddressPorch.visible()
        } ?: addressView.textViewAddressPorch.gone()
        deliveryAddress.floor.takeIf { !it.isNullOrEmpty() }?.let {
            addressView.textViewAddressFloor.text = context.getString(R.string.alert_checkout_delivery_info_floor, it)
            addressView.textViewAddressFloor.visible()
        } ?: addressView.textViewAddressFloor.gone()
        // The comment has a separate label view, and the label is toggled together with the text
        // so it never appears above an empty comment.
        deliveryAddress.comment.takeIf { !it.isNullOrEmpty() }?.let {
            addressView.textViewAddressCommentText.text = it
            addressView.textViewAddressCommentLabel.visible()
            addressView.textViewAddressCommentText.visible()
        } ?: run {
            addressView.textViewAddressCommentLabel.gone()
            addressView.textViewAddressCommentText.gone()
        }
        addressView.buttonAddressAction.setOnClickListener {
            dialog.dismiss()
        }
        // The analytics event is logged after show(), once for each call of this function.
        dialog.show()
        BaseAnalytics.withAnalytics {
            it.logViewCheckoutAddressInfo()
        }
    }

    /**
     * Both button labels and actions come from the caller. Each button runs its own callback and
     * then dismisses; closing with back or an outside tap runs neither callback.
     */
    fun showInvalidDeliveryAddressOrPointDialog(
        context: Context,
        title: String,
        message: String,
        action1Text: String,
        action2Text: String,
        action1Click: () -> Unit,
        action2Click: () -> Unit
    ) {
        // The dialog_invalid_delivery_address_or_point layout is bound with DialogBinding4, which
        // provides the title, message and two action buttons set below.
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_invalid_delivery_address_or_point, null)
        val dialogView = DialogBinding4.bind(view)
        val dialog = AlertDialog.Builder(context)
            .setView(view)
            .setCancelable(true)
            .create()
        dialogView.textViewDialogTitle.text = title
        dialogView.textViewDialogMessage.text = message
        dialogView.buttonDialogAction1.text = action1Text
        dialogView.buttonDialogAction1.setOnClickListener {
            action1Click()
            dialog.dismiss()
        }
        dialogView.buttonDialogAction2.text = action2Text
        dialogView.buttonDialogAction2.setOnClickListener {
            action2Click()
            dialog.dismiss()
        }
        dialog.show()
    }

    fun showInvalidEmailDialog(context: Context, okCallback: () -> Unit) {
        val dialogTitle = context.getString(R.string.alert_invalid_email_title)
        val dialogMessage = context.getString(R.string.alert_invalid_email_message)
        val dialogTextOk = context.getString(R.string.alert_invalid_email_ok)
        createAlert2(
            context = context,
            title = dialogTitle,
            message = dialogMessage,
            actionText = dialogTextOk,
            actionCallback = okCallback
        ).show()
    }

    /**
     * Title and message come from the layout itself; only the button is wired here, running
     * okCallback before dismissing.
     */
    fun showMapStartInformationDialog(context: Context, okCallback: () -> Unit) {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_alert_map_start_information, null)
        val dialogView = DialogBinding3.bind(view)
        val dialog = AlertDialog.Builder(context)
            .setView(view)
            .setCancelable(true)
            .create()
        dialogView.buttonAction.setOnClickListener {
            okCallback()
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * The cancelable flag is passed through to the builder, so the caller decides whether back or
     * an outside tap may close the dialog; the button dismisses either way.
     */
    fun showProductNutritionDialog(
        context: Context,
        cancelable: Boolean,
        title: String,
        nutritionFacts: NutritionFacts
    ) {

        val view = LayoutInflater.from(context).inflate(R.layout.dialog_product_nutrition, null)
        val dialogView = ProductDialogBinding.bind(view)
        val dialog = AlertDialog.Builder(context)
            .setView(view)
            .setCancelable(cancelable)
            .create()
        dialogView.textViewDialogProductTitle.text = title
        // The description line uses a fixed resource string; only the title and the four values
        // come from the arguments.
        dialogView.textViewDialogDescription.text = context.getString(R.string.product_nutritional)
        // Each value goes through toInt() to fill the integer placeholder of the calories or gram
        // format string. The fats line shows lipides and the carbon line shows glucides.
        dialogView.textViewDialogEnergyValue.text =
            context.getString(R.string.calories, nutritionFacts.calories.toInt())
        dialogView.textViewDialogProteinsValue.text =
            context.getString(R.string.gram, nutritionFacts.proteins.toInt())
        dialogView.textViewDialogFatsValue.text = context.getString(R.string.gram, nutritionFacts.lipides.toInt())
        dialogView.textViewDialogCarbonValue.text =
            context.getString(R.string.gram, nutritionFacts.glucides.toInt())
        dialogView.buttonDialogProductAction.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * The positive handler runs rateCallback, logs the rate event and then calls openAppStore, in
     * that order, and dismisses by default afterwards. The "later" button only dismisses.
     */
    fun showRateAppDialog(context: Context, rateCallback: () -> Unit) {
        val dialogTitle = context.getString(R.string.alert_rate_app_title)
        val dialogMessage = context.getString(R.string.alert_rate_app_message_google_play)
        val dialogPositiveText = context.getString(R.string.alert_rate_app_rate)
        val dialogNegativeText = context.getString(R.string.alert_rate_app_later)
        createAlert3(
            context = context,
            title = dialogTitle,
            message = dialogMessage,
            actionPositiveText = dialogPositiveText,
            actionNegativeText = dialogNegativeText,
            actionPositiveCallback = {
                rateCallback()
                BaseAnalytics.withAnalytics {
                    it.logAppRate()
                }
                context.openAppStore()
            }
        ).show()
    }

    /**
     * The order is captured by the lambda, so the callback receives the same order the dialog was
     * opened for, even if the caller's state changes while the dialog is open.
     */
    fun showRepeatOrderDialog(context: Context, order: Order, actionCallback: (Order) -> Unit) {
        val dialogTitle = context.getString(R.string.order_list_item_repeat_dialog_title)
        val dialogTextPositive = context.getString(R.string.yes)
        val dialogTextNegative = context.getString(R.string.no)
        createAlert3(
            context = context,
            title = dialogTitle,
            message = null,
            actionPositiveText = dialogTextPositive,
            actionNegativeText = dialogTextNegative,
            actionPositiveCallback = { actionCallback(order) }
        ).show()
    }

    /**
     * Every parameter after context has a default, so a bare call shows a cancelable dialog whose
     * button only dismisses and whose phone tap does nothing.
     */
    fun showSupportPhoneDialog(
        context: Context,
        phoneClickedCallback: (String) -> Unit = {},
        actionCallback: () -> Unit = {},
        cancelable: Boolean = true,
        dismissOnOk: Boolean = true
    ) {
        // The phone is read once when the dialog opens, so a later change to
        // AppRemoteConfig.supportPhone does not update a dialog that is already showing.
        val textPhoneNumber = AppRemoteConfig.supportPhone.value.phone
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_alert_support_phone, null)
        val dialogView = ViewDialogBinding.bind(view)
        val dialog = AlertDialog.Builder(context)
            .setView(view)
            .setCancelable(cancelable)
            .create()
        // Unlike the shared builders, this dialog sets its image, title, message and button text
        // directly from fixed resources.
        dialogView.imageViewDialogImage.setImageResource(R.drawable.img_error_unknown)
        dialogView.textViewDialogTitle.text = context.getString(R.string.alert_support_phone_title)
        dialogView.textViewDialogMessage.text = context.getString(R.string.alert_support_phone_message)
        dialogView.buttonDialogAction.text = context.getString(R.string.alert_support_phone_ok)
        // With dismissOnOk = false the button runs actionCallback and leaves the dialog open,
        // which together with cancelable = false makes the dialog impossible for the user to
        // close.
        dialogView.buttonDialogAction.setOnClickListener {
            actionCallback()
            if (dismissOnOk) dialog.dismiss()
        }
        dialogView.textViewPhoneNumber.text = textPhoneNumber
        // Tapping the number passes it to phoneClickedCallback and does not dismiss the dialog.
        dialogView.textViewPhoneNumber.setOnClickListener {
            phoneClickedCallback(textPhoneNumber)
        }
        dialog.show()
    }

    /**
     * The dialog is non-cancelable and the update button does not dismiss it, so after opening the
     * store the dialog is still there. Only the "later" button closes it, after running
     * laterCallback.
     */
    fun showUpdateOptionalDialog(context: Context, optionalMessage: String, laterCallback: () -> Unit) {
        val dialogTitle = context.getString(R.string.alert_update_optional_title)
        val dialogPositiveText = context.getString(R.string.alert_update_optional_update)
        val dialogNegativeText = context.getString(R.string.alert_update_optional_later)
        createAlert3(
            context = context,
            title = dialogTitle,
            message = optionalMessage,
            actionPositiveText = dialogPositiveText,
            actionNegativeText = dialogNegativeText,
            actionPositiveCallback = { context.openAppStore() },
            actionNegativeCallback = laterCallback,
            cancelable = false,
            dismissOnPositive = false
        ).show()
    }

    /**
     * The dialog is non-cancelable and its only button opens the store without dismissing, so the
     * dialog offers the user no way to close it.
     */
    fun showUpdateRequiredDialog(context: Context, requiredMessage: String) {
        val dialogTitle = context.getString(R.string.alert_update_required_title)
        val dialogText = context.getString(R.string.alert_update_required_update)
        createAlert2(
            context = context,
            title = dialogTitle,
            message = requiredMessage,
            actionText = dialogText,
            actionCallback = { context.openAppStore() },
            cancelable = false,
            dismissOnAction = false
        ).show()
    }

    /**
     * This is the only builder with a cancel listener. cancelCallback fires when the dialog is
     * cancelled by back or an outside tap, not when the button dismisses it, because dismiss()
     * does not trigger OnCancelListener.
     */
    fun createAlert1(
        context: Context,
        @DrawableRes imageRes: Int,
        title: String,
        message: String,
        actionText: String,
        actionCallback: () -> Unit = {},
        cancelCallback: () -> Unit = {},
        cancelable: Boolean = true
    ): AlertDialog {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_alert_1, null)
        val dialogView = DialogBinding.bind(view)
        // The listener is registered on the builder, so it is in place before create() and applies
        // to every cancel of this dialog.
        val dialog = AlertDialog.Builder(context)
            .setView(view)
            .setCancelable(cancelable)
            .setOnCancelListener { cancelCallback() }
            .create()
        dialogView.imageView.setImageResource(imageRes)
        dialogView.titleText.text = title
        dialogView.messageText.text = message
        dialogView.actionButton.text = actionText
        // The callback runs before dismiss(), so it sees the dialog still open; the button always
        // dismisses here, with no flag to keep the dialog open.
        dialogView.actionButton.setOnClickListener {
            actionCallback()
            dialog.dismiss()
        }
        return dialog
    }

    /**
     * Like createAlert1 but without an image or cancel listener. dismissOnAction = false lets the
     * button act repeatedly while the dialog stays open.
     */
    fun createAlert2(
        context: Context,
        title: String,
        message: String,
        actionText: String,
        actionCallback: () -> Unit = {},
        cancelable: Boolean = true,
        dismissOnAction: Boolean = true
    ): AlertDialog {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_alert_2, null)
        val dialogView = DialogNoImageBinding.bind(view)
        val dialog = AlertDialog.Builder(context)
            .setView(view)
            .setCancelable(cancelable)
            .create()
        dialogView.titleText.text = title
        dialogView.messageText.text = message
        dialogView.actionButton.text = actionText
        dialogView.actionButton.setOnClickListener {
            actionCallback()
            if (dismissOnAction) dialog.dismiss()
        }
        return dialog
    }

    /**
     * Each button has its own callback and its own dismiss flag, so one button can keep the dialog
     * open while the other closes it, as showUpdateOptionalDialog does.
     */
    fun createAlert3(
        context: Context,
        title: String,
        message: String?,
        actionPositiveText: String,
        actionNegativeText: String,
        actionPositiveCallback: () -> Unit = {},
        actionNegativeCallback: () -> Unit = {},
        cancelable: Boolean = true,
        dismissOnPositive: Boolean = true,
        dismissOnNegative: Boolean = true
    ): AlertDialog {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_alert_3, null)
        val dialogView = DialogBinding2.bind(view)
        val dialog = AlertDialog.Builder(context)
            .setView(view)
            .setCancelable(cancelable)
            .create()
        dialogView.textViewDialogTitle.text = title
        // A null message sets empty text; the visibility call on the next line is what hides the
        // view.
        dialogView.textViewDialogMessage.text = message
        // the message line is shown only when a message is given
        dialogView.textViewDialogMessage.setVisibleIf { message != null }
        dialogView.buttonDialogActionPositive.text = actionPositiveText
        dialogView.buttonDialogActionPositive.setOnClickListener {
            actionPositiveCallback()
            if (dismissOnPositive) dialog.dismiss()
        }
        dialogView.buttonDialogActionNegative.text = actionNegativeText
        dialogView.buttonDialogActionNegative.setOnClickListener {
            actionNegativeCallback()
            if (dismissOnNegative) dialog.dismiss()
        }
        return dialog
    }

    /**
     * The icon, title and message all come from the ParsedError, and the action depends on whether
     * a reload callback is given.
     */
    fun createAlertError(
        context: Context,
        error: ParsedError,
        cancelable: Boolean,
        reloadCallback: (() -> Unit)?,
        cancelCallback: (() -> Unit)?
    ): AlertDialog {
        val dialogImage = error.type.getIconRes()
        val dialogTitle = error.errorTitle(context.resources)
        val dialogMessage = error.errorMessage(context.resources)
        // A non-null reloadCallback gives the action_reload label and runs on tap before the
        // dismiss. With null the label is action_good and the button only dismisses. For example,
        // createAlertError(ctx, e, true, null, null) yields a plain acknowledge dialog.
        val dialogTextAction = reloadCallback?.let {
            context.getString(R.string.action_reload)
        } ?: context.getString(R.string.action_good)
        return createAlert1(
            context = context,
            title = dialogTitle,
            message = dialogMessage,
            actionText = dialogTextAction,
            actionCallback = reloadCallback ?: {},
            cancelCallback = cancelCallback ?: {},
            imageRes = dialogImage,
            cancelable = cancelable
        )
    }

    /**
     * Has no button and no listeners, so when cancelable is false only the caller's own dismiss()
     * can close it.
     */
    fun createProgressAlert(context: Context, cancelable: Boolean): AlertDialog {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_alert_progress, null)
        return AlertDialog.Builder(context)
            .setView(view)
            .setCancelable(cancelable)
            .create()
    }
}
