package ru.cynetro.mybox.data.remote.api

import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST
import ru.cynetro.mybox.data.remote.entity.HDEInitDataEntity
import ru.cynetro.mybox.data.remote.request.HDEInitChatRequest
import ru.cynetro.mybox.data.remote.response.BaseResponse

/**
 * The support chat's start call, on the backend's base URL with its own client (no auth).
 */
interface HDEApiService {

    /**
     * Answers the chat session id and its expiry in epoch seconds.
     */
    @POST("chat/init")
    fun initChat(@Body request: HDEInitChatRequest): Single<BaseResponse<HDEInitDataEntity>>
}
