/*
 * Drives an order-rating screen: it loads an order together with the rating options, keeps the
 * user's choices in one mutable form, and publishes the liked flag and submit availability through
 * LiveData. init must run first, because every setter and submit reads the lateinit form it
 * creates. Each setter updates the form and then recomputes canSubmit. Submitting sends the rating
 * through the repository and produces a RateOrderResult that carries a support message when an
 * answer was requested.
 */
package ru.cynetro.mybox.presentation.features.rateorder

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import rateorder.RateOrderResult
import repository.OrderRepository
import ru.cynetro.mybox.domain.analytics.BaseAnalytics
import ru.cynetro.mybox.domain.models.Order
import ru.cynetro.mybox.domain.models.OrderRateLikeDislikeOptions
import ru.cynetro.mybox.domain.models.OrderRateOption
import ru.cynetro.mybox.presentation.base.BaseViewModel
import ru.cynetro.mybox.presentation.base.Resource
import app.checkout.OrderRateFeedbackFormatter

class RateOrderViewModel(
    private val orderRepository: OrderRepository,
    private val getNegativeSupportMessageUseCase: OrderRateFeedbackFormatter
) : BaseViewModel() {

    data class FormData(
        val orderId: String,
        var isLiked: Boolean,
        var likeSelectedOptions: List<OrderRateOption> = emptyList(),
        var dislikeSelectedOptions: List<OrderRateOption> = emptyList(),
        var comment: String? = null,
        var needAnswer: Boolean = false
    ) {
        /**
         * A like needs at least one like option and a dislike needs at least one dislike option;
         * the comment and needAnswer never affect the result. For example, isLiked=false with no
         * dislike options gives false, and isLiked=true with one like option gives true.
         */
        fun canSubmit(): Boolean {
            if (isLiked && likeSelectedOptions.isEmpty()) {
                return false
            }
            if (isLiked || dislikeSelectedOptions.isNotEmpty()) {
                return true
            }
            return false
        }
    }

    /**
     * Reading this before init throws UninitializedPropertyAccessException.
     */
    private lateinit var formData: FormData

    private val likedMutable = MutableLiveData<Boolean>()
    val liked: LiveData<Boolean> = likedMutable

    private val orderWithOptionsMutable = MutableLiveData<Resource<Pair<Order, OrderRateLikeDislikeOptions>>>()
    val orderWithOptions: LiveData<Resource<Pair<Order, OrderRateLikeDislikeOptions>>> = orderWithOptionsMutable

    private val canSubmitMutable = MutableLiveData<Boolean>()
    val canSubmit: LiveData<Boolean> = canSubmitMutable

    private val submitResultMutable = MutableLiveData<Resource<RateOrderResult>>()
    val submitResult: LiveData<Resource<RateOrderResult>> = submitResultMutable

    fun init(orderId: String, isLiked: Boolean) {
        formData = FormData(
            orderId = orderId,
            isLiked = isLiked
        )
        val order = orderRepository.getOrder(orderId)
        val getRateOptions = orderRepository.getRateOptions()
        // Both requests must succeed for the pair to be emitted; if either fails, the zipped
        // Single fails.
        val zipped = Single.zip(
            order, getRateOptions,
            BiFunction { o: Order, p: OrderRateLikeDislikeOptions -> o to p }
        )
        // The switch to the main thread is needed because initData sets LiveData values directly,
        // and setValue must run on the main thread.
        val single = zipped.observeOn(AndroidSchedulers.mainThread()).doOnSuccess {
            initData()
        }
        executeSingle(single, orderWithOptionsMutable)
    }

    fun setComment(text: String) {
        // Blank input clears the comment to null; any other text is stored trimmed.
        formData.comment = if (text.isBlank()) null else text.trim()
        refreshCanSubmit()
    }

    fun setDisliked() {
        // Nothing happens if the state is unchanged; like and dislike selections are kept in
        // separate lists, so switching sides keeps each side's earlier picks.
        if (formData.isLiked) {
            formData.isLiked = false
            initData()
        }
    }

    fun setLiked() {
        if (!formData.isLiked) {
            formData.isLiked = true
            initData()
        }
    }

    fun setNeedAnswer(wantsBack: Boolean) {
        formData.needAnswer = wantsBack
        refreshCanSubmit()
    }

    fun setSelectedOptions(selectedOptions: List<OrderRateOption>) {
        // The selection is saved to whichever side is active at the time of the call.
        if (formData.isLiked) {
            formData.likeSelectedOptions = selectedOptions
        } else {
            formData.dislikeSelectedOptions = selectedOptions
        }
        refreshCanSubmit()
    }

    private fun initData() {
        likedMutable.value = formData.isLiked
        refreshCanSubmit()
    }

    private fun refreshCanSubmit() {
        canSubmitMutable.value = formData.canSubmit()
    }

    fun submit() {
        rate()
    }

    private fun rate(): Disposable {
        val formData = formData
        // Only the options of the active side are sent, and the same list feeds the analytics call
        // and the support message.
        val options = if (formData.isLiked) formData.likeSelectedOptions else formData.dislikeSelectedOptions
        val single = orderRepository.rate(
            formData.orderId,
            formData.isLiked,
            options.map { it.id },
            formData.comment,
            formData.needAnswer
        ).doOnSuccess {
            BaseAnalytics.withAnalytics {
                it.sendFeedback(formData.isLiked, options.map { option -> option.id })
            }
        }.map { order ->
            if (formData.needAnswer) {
                val supportMessage = getNegativeSupportMessageUseCase.formatFeedback(options)
                RateOrderResult(order, supportMessage)
            } else {
                RateOrderResult(order)
            }
        }
        return executeSingle(single, submitResultMutable)
    }
}
