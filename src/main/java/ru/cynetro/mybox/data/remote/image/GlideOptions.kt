package ru.cynetro.mybox.data.remote.image

import com.bumptech.glide.request.RequestOptions

/**
 * The request options type of this app's Glide requests (GlideRequests stores every option set as
 * one of these).
 */
class GlideOptions : RequestOptions()
