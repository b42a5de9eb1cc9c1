/*
 * Holds an image loader and an image-failure handler, both falling back to defaults when omitted.
 */
package app.messaging

import image.ImageFailureHandler
import image.ImageLoader
import image.defaultFailureHandler
import image.defaultImageLoader

internal data class GalvenorMessageHandler(
    val imageFailureHandler: ImageFailureHandler = ImageFailureHandler.defaultFailureHandler(),
    val imageLoader: ImageLoader = ImageLoader.defaultImageLoader()
)
