/*
 * Turns the SDK's HttpRequest into an OkHttp call and the OkHttp answer into an HttpResponse
 * inside a promise. send builds the call through buildRequest and headerValues, enqueues it on one
 * client built at construction, and settles the promise on OkHttp's callback thread.
 */
package com.yandex.xplat.common

import app.json.ByteArrayWrapper
import app.json.HttpClient
import app.json.HttpRequest
import app.json.HttpResponse
import app.json.HttpResponseImpl
import app.json.JsonCodec
import app.json.JsonObject
import app.json.JsonString
import app.json.JsonValueConverter
import app.json.Logging
import app.json.NetworkConfig
import app.json.Promise
import app.json.TextBody
import app.json.createRequest
import app.json.method
import app.json.toParamString
import okhttp3.Call
import okhttp3.Callback
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.IOException
import java.net.URL

/**
 * Sends requests with OkHttp. A request's URL is resolved against baseUrl; its query parameters,
 * and for GET its body parameters, go into the query string, its headers into the headers. The
 * client honours the interceptors, SSL configurer, extra client configuration and DNS of the
 * network config. Failures to get an answer reject with a transport failure; any answer, also a
 * bad status, resolves.
 */
open class DefaultNetwork(
    private val baseUrl: URL,
    networkConfig: NetworkConfig,
    private val json: JsonCodec,
) : HttpClient {
    /**
     * Interceptors are added in list order before DNS and the configurers run.
     */
    private val client: OkHttpClient = OkHttpClient.Builder().let { builder ->
        networkConfig.interceptors.forEach { builder.addInterceptor(it) }
        networkConfig.dns?.let { builder.dns(it) }
        networkConfig.stethoProxy?.configure(builder)
        // The let yields what configure returns, or the builder itself when no SSL configurer is
        // set, and .build() is called on that result.
        networkConfig.sslContextCreator?.configure(builder) ?: builder
    }.build()

    private val consoleLogging = networkConfig.isConsoleLoggingEnabled

    override fun send(request: HttpRequest): Promise<HttpResponse> {
        return create { resolve, reject ->
            val httpRequest = buildRequest(request)
            if (consoleLogging) {
                Logging.log("${httpRequest.method} ${httpRequest.url}")
            }
            client.newCall(httpRequest).enqueue(object : Callback {
                // When the exception has no message, its toString text is used as the failure
                // reason.
                override fun onFailure(call: Call, e: IOException) {
                    reject(NetworkError.NetworkErrorTransportFailure(e.message ?: e.toString()))
                }

                override fun onResponse(call: Call, response: Response) {
                    response.use {
                        val body = it.body
                        // The whole body is read into memory, decoded with the content type's
                        // charset or UTF-8. A missing body leaves text null.
                        val text = try {
                            body?.let { b ->
                                TextBody(b.contentType()?.charset() ?: Charsets.UTF_8, ByteArrayWrapper(b.bytes()))
                            }
                        } catch (e: IOException) {
                            // A read failure rejects even though a status arrived. The return
                            // skips resolve, and use still closes the response.
                            reject(NetworkError.NetworkErrorTransportFailure(e.message ?: e.toString()))
                            return
                        }
                        // Any status resolves here; isSuccessful holds only for codes 200 to 299.
                        resolve(HttpResponseImpl(it.code, it.headers.toMap(), it.isSuccessful, text))
                    }
                }
            })
        }
    }

    private fun buildRequest(request: HttpRequest): Request {
        val prepared = createRequest(json, request.encoding(), request.method(), request.getBody())
        val url = baseUrl.toString().toHttpUrl().resolve(request.getUrl())
            ?: throw YSError("Bad request URL: ${request.getUrl()}")
        val urlBuilder = url.newBuilder()
        (JsonValueConverter.toJava(request.getQueryParams()) as Map<*, *>).forEach { (key, value) ->
            value.toParamString()?.let { urlBuilder.addQueryParameter(key as String, it) }
        }
        // The request's own query parameters come first, then the encoded ones. addQueryParameter
        // appends, so a repeated key is sent twice, and values whose toParamString is null are
        // dropped.
        prepared.queryParameters.forEach { (key, value) ->
            value.toParamString()?.let { urlBuilder.addQueryParameter(key, it) }
        }
        val builder = Request.Builder().url(urlBuilder.build())
        headerValues(request.getHeaders()).forEach { (name, value) -> builder.header(name, value) }
        // OkHttp refuses a body for GET and HEAD and requires one for POST, PUT and PATCH, so
        // prepared.body must suit the method.
        builder.method(request.method().method(), prepared.body)
        return builder.build()
    }

    private fun headerValues(headers: JsonObject): Map<String, String> {
        val result = mutableMapOf<String, String>()
        headers.entries.forEach { (name, item) ->
            val value = if (item is JsonString) item.value else JsonValueConverter.toJava(item).toParamString()
            // Header items that convert to no text are left out rather than sent empty.
            if (value != null) {
                result[name] = value
            }
        }
        return result
    }
}

