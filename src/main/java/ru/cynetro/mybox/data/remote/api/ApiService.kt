/*
 * Declares the app's REST endpoints as RxJava 2 streams for Retrofit: each method's annotations
 * give the HTTP verb and relative path, @Path fills placeholders, @Query becomes URL parameters,
 * and @Body is written as JSON. Nothing here runs on its own; callers subscribe, and a non-2xx
 * answer arrives as an error on the Single or Completable. Several paths are overloaded by body or
 * query type. Payments come in two request families: V1 answers a payment state directly, while V2
 * answers empty and its outcome is read from getPaymentState.
 */
package ru.cynetro.mybox.data.remote.api

import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import ru.cynetro.mybox.data.remote.entity.AddressEntity
import ru.cynetro.mybox.data.remote.entity.AppVersionInfoEntity
import ru.cynetro.mybox.data.remote.entity.AuthTokenEntity
import ru.cynetro.mybox.data.remote.entity.AuthTypeTokenEntity
import ru.cynetro.mybox.data.remote.entity.BannerEntity
import ru.cynetro.mybox.data.remote.entity.BonusesExpiredDateEntity
import ru.cynetro.mybox.data.remote.entity.CartBundleEntity
import ru.cynetro.mybox.data.remote.entity.CityEntity
import ru.cynetro.mybox.data.remote.entity.CompileCompositionEntity
import ru.cynetro.mybox.data.remote.entity.DeliveryZoneShortEntity
import ru.cynetro.mybox.data.remote.entity.MenuFiltersEntity
import ru.cynetro.mybox.data.remote.entity.OrderEntity
import ru.cynetro.mybox.data.remote.entity.OrderGiftEntity
import ru.cynetro.mybox.data.remote.entity.PointEntity
import ru.cynetro.mybox.data.remote.entity.RateOptionsEntity
import ru.cynetro.mybox.data.remote.entity.SmsCodeEntity
import ru.cynetro.mybox.data.remote.entity.SpecialEntity
import ru.cynetro.mybox.data.remote.entity.TransactionsWithDateEntity
import ru.cynetro.mybox.data.remote.entity.UserEntity
import ru.cynetro.mybox.data.remote.request.AddAddressRequest
import ru.cynetro.mybox.data.remote.request.AddFavoritesRequest
import ru.cynetro.mybox.data.remote.request.AuthPushRequest
import ru.cynetro.mybox.data.remote.request.AuthRequest
import ru.cynetro.mybox.data.remote.request.AuthStartRequest
import ru.cynetro.mybox.data.remote.request.CartRequest
import ru.cynetro.mybox.data.remote.request.CompileCompositionRequest
import ru.cynetro.mybox.data.remote.request.Confirm3dsPaymentRequestV1
import ru.cynetro.mybox.data.remote.request.Confirm3dsPaymentRequestV2
import ru.cynetro.mybox.data.remote.request.CreateOrderRequest
import ru.cynetro.mybox.data.remote.request.CreatePaymentRequestV1
import ru.cynetro.mybox.data.remote.request.CreatePaymentRequestV2
import ru.cynetro.mybox.data.remote.request.EditAddressRequest
import ru.cynetro.mybox.data.remote.request.PhoneUpdateRequest
import ru.cynetro.mybox.data.remote.request.PromocodeRequest
import ru.cynetro.mybox.data.remote.request.RateOrderRequest
import ru.cynetro.mybox.data.remote.request.SmsCodeRequest
import ru.cynetro.mybox.data.remote.response.BaseResponse
import ru.cynetro.mybox.data.remote.response.CategoryListResponse
import ru.cynetro.mybox.data.remote.response.EmptyResponse
import ru.cynetro.mybox.data.remote.response.FavoritesAddResponse
import ru.cynetro.mybox.data.remote.response.FavoritesListResponse
import ru.cynetro.mybox.data.remote.response.OrderListResponse
import ru.cynetro.mybox.data.remote.response.OrderResponse
import ru.cynetro.mybox.data.remote.response.PagingResponse
import ru.cynetro.mybox.data.remote.response.PaymentCardListResponse
import ru.cynetro.mybox.data.remote.response.PaymentPublicIdResponse
import ru.cynetro.mybox.data.remote.response.PaymentStateResponseV1
import ru.cynetro.mybox.data.remote.response.PaymentStateResponseV2
import ru.cynetro.mybox.data.remote.response.PointsResponse
import ru.cynetro.mybox.data.remote.response.ProductDetailResponse
import ru.cynetro.mybox.data.remote.response.ProductRecommendationsListResponse
import ru.cynetro.mybox.data.remote.response.PromocodeResponse
import ru.cynetro.mybox.data.remote.response.SpecialShortListResponse
import ru.cynetro.mybox.data.remote.response.ZonesResponse
import ru.cynetro.mybox.domain.models.PaymentGateway
import ru.cynetro.mybox.domain.models.PaymentType
import ru.cynetro.mybox.domain.models.UserUpdateAddressOrPointRequest
import ru.cynetro.mybox.domain.models.UserUpdateRequest

/**
 * The app's backend API, relative to the endpoint's base URL (".../api/v1/"). Every answer is
 * wrapped as {"data": ...}; errors carry {"code", "name", "message"} (ApiError). Enum parameters
 * go out as their SerializedName value through EnumConverterFactory.
 */
interface ApiService {

    // Auth

    /**
     * In SMS mode the returned clientNotificationToken is the correlation id of the code sent.
     */
    @POST("auth/start")
    fun authStart(@Body request: AuthStartRequest): Single<BaseResponse<AuthTypeTokenEntity>>

    /**
     * A wrong code answers HTTP 422.
     */
    @POST("auth")
    fun auth(@Body request: AuthRequest): Single<BaseResponse<AuthTokenEntity>>

    /**
     * Error code 20 while the push is not confirmed yet.
     */
    @POST("auth/push")
    fun authPush(@Body request: AuthPushRequest): Single<BaseResponse<AuthTokenEntity>>

    /**
     * Requests an SMS code through its own endpoint, separate from auth/start, and answers an
     * SmsCodeEntity in the wrapper.
     */
    @POST("sms")
    fun sendSmsCode(@Body request: SmsCodeRequest): Single<BaseResponse<SmsCodeEntity>>

    // User

    @GET("user")
    fun getUser(): Single<BaseResponse<UserEntity>>

    /**
     * A partial update by PATCH; the overload below shares the path, and Kotlin picks between them
     * by the argument's static type.
     */
    @PATCH("user")
    fun updateUser(@Body request: UserUpdateRequest): Single<BaseResponse<UserEntity>>

    /**
     * Same endpoint; the ids marked SerializeNull are sent as explicit nulls.
     */
    @PATCH("user")
    fun updateUser(@Body request: UserUpdateAddressOrPointRequest): Single<BaseResponse<UserEntity>>

    /**
     * Changing the phone uses POST on a sub-path instead of the PATCH above, yet answers a
     * UserEntity as they do.
     */
    @POST("user/phone")
    fun updatePhone(@Body request: PhoneUpdateRequest): Single<BaseResponse<UserEntity>>

    // Addresses

    @GET("addresses")
    fun getAddresses(): Single<PagingResponse<AddressEntity>>

    /**
     * Answers the created address in the data wrapper, whereas the list above comes as a
     * PagingResponse with no offset or limit.
     */
    @POST("addresses")
    fun addAddress(@Body request: AddAddressRequest): Single<BaseResponse<AddressEntity>>

    /**
     * The id fills {id} and is URL-encoded by Retrofit; the body is the EditAddressRequest.
     */
    @PATCH("addresses/{id}")
    fun editAddress(@Path("id") id: String, @Body request: EditAddressRequest): Single<BaseResponse<AddressEntity>>

    /**
     * Answers EmptyResponse rather than Completable, unlike deletePaymentCard below.
     */
    @DELETE("addresses/{id}")
    fun deleteAddress(@Path("id") id: String): Single<EmptyResponse>

    // Banners, bonuses

    /**
     * data is null when there is no banner.
     */
    @GET("banner")
    fun getBanner(): Single<BaseResponse<BannerEntity>>

    /**
     * Takes no parameters and answers one BonusesExpiredDateEntity in the wrapper.
     */
    @GET("bonuses/expiring")
    fun getBonusesExpiredDate(): Single<BaseResponse<BonusesExpiredDateEntity>>

    /**
     * Paged with offset and limit query parameters into a PagingResponse, the same shape the order
     * and city paging sources receive.
     */
    @GET("bonuses/transactions")
    fun getTransactions(@Query("offset") offset: Int, @Query("limit") limit: Int): Single<PagingResponse<TransactionsWithDateEntity>>

    // Cart

    @POST("cart/verify")
    fun verify(@Body request: CartRequest): Single<BaseResponse<CartBundleEntity>>

    /**
     * Answers its own PromocodeResponse instead of the data wrapper that verify uses.
     */
    @POST("cart/promocode")
    fun checkPromocode(@Body request: PromocodeRequest): Single<PromocodeResponse>

    // Cities, delivery zones

    @GET("cities/nearest")
    fun getCityNearest(@Query("latitude") latitude: Double?, @Query("longitude") longitude: Double?): Single<BaseResponse<CityEntity>>

    /**
     * Pages of cities whose title contains the query, for the city paging source.
     */
    @GET("cities")
    fun getCities(@Query("query") query: String?, @Query("offset") offset: Int, @Query("limit") limit: Int): Single<PagingResponse<CityEntity>>

    /**
     * Error code 10 when the zone takes no orders.
     */
    @GET("zones/{id}")
    fun getDeliveryZone(@Path("id") zoneId: String): Single<BaseResponse<DeliveryZoneShortEntity>>

    /**
     * cityId is non-null, so this query parameter is always present.
     */
    @GET("zones")
    fun getDeliveryZones(@Query("cityId") cityId: String): Single<ZonesResponse>

    /**
     * Fails when no zone covers the point.
     */
    @GET("zones/find")
    fun getDeliveryZoneOrNull(@Query("latitude") latitude: Double, @Query("longitude") longitude: Double): Single<BaseResponse<DeliveryZoneShortEntity>>

    // Favorites

    @GET("favorites")
    fun getFavorites(@Query("zoneId") zoneId: String?, @Query("pointId") pointId: String?, @Query("menuId") menuId: String?): Single<FavoritesListResponse>

    /**
     * The product id goes in the path and everything else in the AddFavoritesRequest body; the
     * answer is FavoritesAddResponse, not the wrapper.
     */
    @POST("favorites/{productId}")
    fun addFavorites(@Path("productId") productId: String, @Body request: AddFavoritesRequest): Single<FavoritesAddResponse>

    /**
     * Takes the favorite's own id, not the product id that adding uses.
     */
    @DELETE("favorites/{id}")
    fun removeFavorites(@Path("id") favoriteId: String): Single<EmptyResponse>

    // Menu

    /**
     * filters is a comma-joined list of filter ids, e.g. "3,7".
     */
    @GET("menu")
    fun getMenu(
        @Query("zoneId") zoneId: String?,
        @Query("pointId") pointId: String?,
        @Query("categoryId") categoryId: String?,
        @Query("menuId") menuId: String?,
        @Query("sorting") sortingId: String?,
        @Query("filters") filterIds: String?
    ): Single<CategoryListResponse>

    /**
     * Takes the same zone, point and menu ids as getMenu, and any null one is left out of the
     * query string.
     */
    @GET("menu/filters")
    fun getMenuFilters(@Query("zoneId") zoneId: String?, @Query("pointId") pointId: String?, @Query("menuId") menuId: String?): Single<BaseResponse<MenuFiltersEntity>>

    // Orders

    @GET("orders")
    fun getOrders(@Query("offset") offset: Int, @Query("limit") limit: Int): Single<PagingResponse<OrderEntity>>

    /**
     * Active orders come unpaged in an OrderListResponse, unlike the offset and limit history
     * above.
     */
    @GET("orders/active")
    fun getOrdersActive(): Single<OrderListResponse>

    /**
     * Answers OrderResponse, the type that creation, cancellation, payment type change and rating
     * also answer.
     */
    @GET("orders/{id}")
    fun getOrder(@Path("id") orderId: String): Single<OrderResponse>

    /**
     * Payment calls below, such as getPaymentPublicKey and getPaymentState, then identify this
     * order by its id.
     */
    @POST("orders")
    fun createOrder(@Body request: CreateOrderRequest): Single<OrderResponse>

    @POST("orders/{id}/cancel")
    fun cancelOrder(@Path("id") orderId: String, @Query("reason") reason: String?, @Query("comment") comment: String?): Single<OrderResponse>

    @PATCH("orders/{id}/payment-type")
    fun updateOrderPaymentType(@Path("id") orderId: String, @Query("paymentType") paymentType: PaymentType): Single<OrderResponse>

    /**
     * Takes no order id, so the request is the same for every order.
     */
    @GET("orders/rate-options")
    fun getRateOptions(): Single<BaseResponse<RateOptionsEntity>>

    /**
     * The rating goes in the RateOrderRequest body, tied to the order by the {id} path segment.
     */
    @POST("orders/{id}/rate")
    fun rateOrder(@Path("id") orderId: String, @Body request: RateOrderRequest): Single<OrderResponse>

    /**
     * Answers the order's items as a verified cart for the given address or point.
     */
    @POST("orders/{id}/repeat")
    fun repeatOrder(@Path("id") orderId: String, @Query("addressId") addressId: String?, @Query("pointId") pointId: String?): Single<BaseResponse<CartBundleEntity>>

    /**
     * Zone and point are both optional; with both null the request has no query string.
     */
    @GET("orders/gift")
    fun getOrderGift(@Query("zoneId") zoneId: String?, @Query("pointId") pointId: String?): Single<BaseResponse<OrderGiftEntity>>

    // Payment cards

    @GET("cards")
    fun getPaymentCards(): Single<PaymentCardListResponse>

    /**
     * The same GET with the gateway as a query parameter; the plain variant above sends none.
     */
    @GET("cards")
    fun getPaymentCards(@Query("paymentGateway") paymentGateway: PaymentGateway): Single<PaymentCardListResponse>

    /**
     * Success carries no value, and an HTTP error arrives as onError.
     */
    @DELETE("cards/{id}")
    fun deletePaymentCard(@Path("id") id: String): Completable

    /**
     * The same DELETE with the gateway added as a query parameter; the gateway comes before the id
     * in the parameter list.
     */
    @DELETE("cards/{id}")
    fun deletePaymentCard(@Query("paymentGateway") paymentGateway: PaymentGateway, @Path("id") id: String): Completable

    // Payments. Gson writes a body by its declared type, so each request variant has its own
    // overload: a sealed base type would be sent as {}.

    @GET("payments/public-id")
    fun getPaymentPublicId(@Query("orderId") orderId: String): Single<PaymentPublicIdResponse>

    /**
     * Looks up the key for a gateway and reuses PaymentPublicIdResponse, the answer type of the
     * public-id call above.
     */
    @GET("payments/public-key")
    fun getPaymentPublicKey(@Query("orderId") orderId: String, @Query("paymentGateway") paymentGateway: PaymentGateway): Single<PaymentPublicIdResponse>

    /**
     * data null means paid; acsUrl, paReq and transactionId mean 3-D Secure is needed.
     */
    @POST("payments")
    fun createPayment(@Body request: CreatePaymentRequestV1.NewCard): Single<PaymentStateResponseV1>

    /**
     * The Card variant of V1, answering the same PaymentStateResponseV1.
     */
    @POST("payments")
    fun createPayment(@Body request: CreatePaymentRequestV1.Card): Single<PaymentStateResponseV1>

    /**
     * The Token variant of V1, also answering PaymentStateResponseV1.
     */
    @POST("payments")
    fun createPayment(@Body request: CreatePaymentRequestV1.Token): Single<PaymentStateResponseV1>

    /**
     * The body is not read; the state is then polled with getPaymentState. HTTP 409 counts as
     * accepted.
     */
    @POST("payments")
    fun createPayment(@Body request: CreatePaymentRequestV2.NewCard): Single<EmptyResponse>

    /**
     * The Card variant of V2: it has the same path and an EmptyResponse, so the outcome is read
     * only through getPaymentState.
     */
    @POST("payments")
    fun createPayment(@Body request: CreatePaymentRequestV2.Card): Single<EmptyResponse>

    /**
     * The Token variant of V2; like the other V2 calls, its answer carries nothing to read.
     */
    @POST("payments")
    fun createPayment(@Body request: CreatePaymentRequestV2.Token): Single<EmptyResponse>

    /**
     * Confirms 3-D Secure with a V1 body; success carries no value.
     */
    @POST("payments/3ds")
    fun confirm3dsPayment(@Body request: Confirm3dsPaymentRequestV1): Completable

    /**
     * A V2 body on the same path; the overload is picked by the argument's declared type.
     */
    @POST("payments/3ds")
    fun confirm3dsPayment(@Body request: Confirm3dsPaymentRequestV2): Completable

    /**
     * Answers PaymentStateResponseV2, the state that the V2 payment calls leave to be read.
     */
    @GET("payments/state")
    fun getPaymentState(@Query("orderId") orderId: String): Single<PaymentStateResponseV2>

    // Products, specials, points

    @GET("products/{id}")
    fun getProduct(
        @Path("id") productId: String,
        @Query("zoneId") zoneId: String?,
        @Query("pointId") pointId: String?,
        @Query("menuId") menuId: String?
    ): Single<ProductDetailResponse>

    /**
     * Prices the product with the chosen composition.
     */
    @POST("products/{id}/compile")
    fun updateProduct(@Path("id") productId: String, @Body request: CompileCompositionRequest): Single<BaseResponse<CompileCompositionEntity>>

    /**
     * Takes the same optional zone, point and menu ids as the menu and product calls.
     */
    @GET("products/recommendations")
    fun getProductsRecommendations(@Query("zoneId") zoneId: String?, @Query("pointId") pointId: String?, @Query("menuId") menuId: String?): Single<ProductRecommendationsListResponse>

    /**
     * Specials take only zone and point, with no menu id.
     */
    @GET("specials")
    fun getSpecials(@Query("zoneId") zoneId: String?, @Query("pointId") pointId: String?): Single<SpecialShortListResponse>

    /**
     * One special's detail, with the same optional zone and point as the list.
     */
    @GET("specials/{id}")
    fun getSpecialDetail(@Path("id") specialId: String, @Query("zoneId") zoneId: String?, @Query("pointId") pointId: String?): Single<BaseResponse<SpecialEntity>>

    /**
     * The pickup points of one city; cityId is non-null, so it is always sent.
     */
    @GET("points")
    fun getPoints(@Query("cityId") cityId: String): Single<PointsResponse>

    /**
     * Error code 10 when the point takes no orders.
     */
    @GET("points/{id}")
    fun getPoint(@Path("id") pointId: String): Single<BaseResponse<PointEntity>>

    // App

    @GET("version")
    fun getAppVersionInfo(): Single<BaseResponse<AppVersionInfoEntity>>
}
