package app.inputresult

/**
 * The image picker failures under the name the input errors use.
 */
typealias ImageInputErrorType = ImageInputError
