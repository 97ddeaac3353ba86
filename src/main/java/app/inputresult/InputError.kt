/*
 * Groups image, file and generic input errors under one sealed type, each wrapping its own
 * error-type enum.
 */
package app.inputresult

sealed class InputError {
    data class ImageInputError(val message: ImageInputErrorType) : InputError()
    data class FileInputError(val message: FileInputErrorType) : InputError()
    class GenericInputError(val message: GenericErrorType) : InputError()
}
