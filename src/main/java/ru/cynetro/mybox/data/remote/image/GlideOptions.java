package ru.cynetro.mybox.data.remote.image;

import com.bumptech.glide.request.RequestOptions;

/**
 * The request options type GlideRequests stores: Glide's RequestOptions under the app's own type.
 */
public final class GlideOptions extends RequestOptions implements Cloneable {
}
