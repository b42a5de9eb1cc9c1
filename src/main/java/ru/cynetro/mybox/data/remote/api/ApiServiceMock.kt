package ru.cynetro.mybox.data.remote.api

import io.reactivex.Single
import java.util.concurrent.TimeUnit
import ru.cynetro.mybox.data.remote.entity.ApiEntity
import ru.cynetro.mybox.data.remote.response.BaseResponse
import ru.cynetro.mybox.data.remote.response.EmptyResponse
import ru.cynetro.mybox.data.remote.response.PagingResponse

// Forwards every call to apiService; the helpers below wrap a canned value with a random delay.
class ApiServiceMock(apiService: ApiService) : ApiService by apiService {

    private fun <E : ApiEntity> mockRequest(entity: E): Single<BaseResponse<E>> {
        // The delay operator emits on RxJava's computation scheduler, so subscribers see the
        // entity there rather than on the subscribing thread.
        return Single.just(BaseResponse(entity))
            .delay(arrayOf(500L, 1_000L, 1_500L).random(), TimeUnit.MILLISECONDS)
    }

    private fun <E : ApiEntity> mockRequest(list: List<E>, totalCount: Int): Single<PagingResponse<E>> {
        // The list and totalCount go into a PagingWrapper so the reply has the same shape as a
        // paged response.
        return Single.just(PagingResponse(PagingResponse.PagingWrapper(list, totalCount)))
            .delay(arrayOf(500L, 1_000L, 1_500L).random(), TimeUnit.MILLISECONDS)
    }

    private fun mockRequest(): Single<EmptyResponse> {
        return Single.just(EmptyResponse())
            .delay(arrayOf(500L, 1_000L, 1_500L).random(), TimeUnit.MILLISECONDS)
    }

    /**
     * The Response type parameter keeps the caller's concrete BaseResponse subtype, so a prebuilt
     * response comes back unchanged and typed as it was.
     */
    private fun <Response : BaseResponse<Entity>, Entity> mockRequest(response: Response): Single<Response> {
        return Single.just(response)
            .delay(arrayOf(500L, 1_000L, 1_500L).random(), TimeUnit.MILLISECONDS)
    }
}
