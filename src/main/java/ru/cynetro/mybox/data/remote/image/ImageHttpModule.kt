/*
 * Glide module that makes Glide fetch GlideUrl images through its own OkHttp client with 10-second
 * connect and read timeouts.
 */
package ru.cynetro.mybox.data.remote.image

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.module.AppGlideModule
import java.io.InputStream
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

class ImageHttpModule : AppGlideModule() {

    override fun registerComponents(
        context: Context,
        glide: Glide,
        registry: Registry
    ) {

        val client = OkHttpClient.Builder()
            .connectTimeout(CONNECT_TIMEOUT, TimeUnit.MILLISECONDS)
            .readTimeout(READ_TIMEOUT, TimeUnit.MILLISECONDS)
            .build()

        // replace swaps out Glide's registered GlideUrl-to-InputStream loaders, so those loads use
        // this client.
        registry.replace(GlideUrl::class.java, InputStream::class.java, OkHttpUrlLoader.Factory(client))

    }

    private companion object {
        /**
         * Both values are milliseconds, matching TimeUnit.MILLISECONDS above, so 10000 is 10
         * seconds.
         */
        private const val CONNECT_TIMEOUT = 10000L
        private const val READ_TIMEOUT = 10000L
    }

}
