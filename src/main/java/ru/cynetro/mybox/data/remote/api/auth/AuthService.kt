/*
 * Declares a Retrofit endpoint that POSTs a refresh-token request and emits the token entity
 * wrapped in the shared response envelope.
 */
package ru.cynetro.mybox.data.remote.api.auth

import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST
import ru.cynetro.mybox.data.remote.entity.AuthTokenEntity
import ru.cynetro.mybox.data.remote.request.AuthRefreshRequest
import ru.cynetro.mybox.data.remote.response.BaseResponse

interface AuthService {

    /**
     * Authenticator calls this with blockingGet, so it runs on OkHttp's thread.
     */
    @POST("auth/refresh")
    fun authRefresh(
            @Body
            request: AuthRefreshRequest): Single<BaseResponse<AuthTokenEntity>>
}
