package pay.utils

/**
 * The app's one-shot live event, under the name the sheet's view models import.
 */
typealias SingleLiveEvent<T> = ru.cynetro.mybox.presentation.base.SingleLiveEvent<T>
