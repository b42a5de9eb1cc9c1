package image

/**
 * Loads the image of an in-app message; the default one is the marketing SDK's own.
 */
interface ImageLoader {
    companion object
}

/**
 * Decides what happens when an in-app message's image fails to load; the default one is the SDK's own.
 */
interface ImageFailureHandler {
    companion object
}

fun ImageLoader.Companion.defaultImageLoader(): ImageLoader = object : ImageLoader {}

fun ImageFailureHandler.Companion.defaultFailureHandler(): ImageFailureHandler = object : ImageFailureHandler {}
