/*
 * Sends the user's name, email and phone in a chat-init request to the HDE API and maps the
 * response's data payload into HDEInitData.
 */
package ru.cynetro.mybox.data.repository

import app.mappers.HDEInitDataMapper
import repository.HdeChatRepository
import io.reactivex.Single
import ru.cynetro.mybox.data.remote.api.HDEApiService
import ru.cynetro.mybox.data.remote.request.HDEInitChatRequest
import ru.cynetro.mybox.domain.models.HDEInitData

class HDEChatRepositoryImpl(
    private val apiService: HDEApiService,
    private val dataMapper: HDEInitDataMapper
) : HdeChatRepository {

    override fun initData(
        name: String,
        email: String,
        phone: String
    ): Single<HDEInitData> {

        return apiService.initChat(
            HDEInitChatRequest(
                email = email,
                name = name,
                phone = phone
            )
        )
            .map { it.data }
            .map { dataMapper.map(it) }
    }


}
