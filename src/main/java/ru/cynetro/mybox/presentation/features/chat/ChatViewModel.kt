/*
 * Prepares the address of a web support chat for the screen. initChat runs the chat-init use case
 * and an order lookup together, joins both results, and turns them into a URL carrying an encoded
 * comment and an optional prefilled message. The resulting Single is handed to executeSingle with
 * chatUrl as the target. The message and refreshEvent fields are one-shot events that the screen
 * observes.
 */
package ru.cynetro.mybox.presentation.features.chat

import androidx.lifecycle.LiveData
import io.reactivex.Single
import java.net.URLEncoder
import java.nio.charset.Charset
import repository.OrderRepository
import ru.cynetro.mybox.domain.models.HDEInitData
import ru.cynetro.mybox.domain.models.Order
import ru.cynetro.mybox.domain.usecases.InitHDEChatUseCase
import ru.cynetro.mybox.presentation.base.BaseViewModel
import ru.cynetro.mybox.presentation.base.Resource
import ru.cynetro.mybox.presentation.base.SingleLiveEvent
import ru.cynetro.mybox.presentation.base.UnitLiveEvent
import ru.cynetro.mybox.utils.Optional

class ChatViewModel(private val orderRepository: OrderRepository, private val initHDEChatUseCase: InitHDEChatUseCase) : BaseViewModel() {

    private val mutableChatUrl = SingleLiveEvent<Resource<String>>()
    val chatUrl: LiveData<Resource<String>> = mutableChatUrl

    private val mutableMessage = SingleLiveEvent<String>()
    val message: LiveData<String> = mutableMessage

    private val mutableRefreshEvent = UnitLiveEvent()
    val refreshEvent: LiveData<Unit> = mutableRefreshEvent

    fun initChat(message: String?, orderId: String?, withClear: Boolean) {
        // zipWith emits only when both sources succeed; if either fails, the zipped Single fails
        // and no URL is built.
        val single = initHDEChatUseCase.initChat().zipWith(findOrderOptional(orderId)) { init, order -> Pair(init, order) }
            .map { (init, orderOptional) ->
                buildChatUrl(init, orderOptional.data, message)
            }
        single.executeSingle(mutableChatUrl)
        // The refresh event is fired in this same call and does not wait for the URL result.
        if (withClear) {
            mutableRefreshEvent.call()
        }
    }

    private fun buildChatUrl(init: HDEInitData, order: Order?, message: String?): String {
        val commentBuilder = StringBuilder()
        commentBuilder.append("App android")
        commentBuilder.append('\n')
        order?.apply {
            commentBuilder.append("Номер заказа $number")
            commentBuilder.append('\n')
        }
        // Text is encoded with URLEncoder using the platform default charset, so a space becomes +
        // and the newline after "App android" becomes %0A.
        val comment = URLEncoder.encode(commentBuilder.toString(), Charset.defaultCharset().name())
        // A null or empty message adds no prependMessage parameter at all.
        val prependMessage = if (message.isNullOrEmpty()) null else URLEncoder.encode(message, Charset.defaultCharset().name())
        val urlBuilder = StringBuilder()
        urlBuilder.append("https://service.shop.example/ru/omnichannel/chat/")
        urlBuilder.append("?id=${init.chatId}")
        urlBuilder.append("&comment=$comment")
        prependMessage?.apply {
            urlBuilder.append("&prependMessage=$prependMessage")
        }
        return urlBuilder.toString()
    }

    // A null order id matches any order.
    private fun findOrderOptional(orderId: String?): Single<Optional<Order>> =
        orderRepository.findOrder { it.id == orderId || orderId == null }

    /**
     * Null messages are dropped, so observers of message only ever receive non-null text.
     */
    fun postMessage(message: String?) {
        message?.also {
            mutableMessage.value = it
        }
    }

    companion object
}
