package ru.cynetro.mybox.data.remote.image;

import com.bumptech.glide.request.RequestOptions;

/**
 * The request options of this app's Glide module: GlideRequests keeps every option set as this
 * type. It adds no options of its own.
 */
public final class GlideOptions extends RequestOptions implements Cloneable {

  @Override
  public GlideOptions clone() {
    return (GlideOptions) super.clone();
  }
}
