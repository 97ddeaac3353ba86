package app.image.target

import coil3.Image as ImageResult

/** Callbacks for the result, error and placeholder images of a target. */
interface ImageTargetListener {

    /**
     * Every callback has an empty default, so implementers override only the ones they need.
     */
    fun onSuccess(result: ImageResult) {}

    fun onError(error: ImageResult) {}

    fun onPlaceholder(placeholder: ImageResult) {}
}
