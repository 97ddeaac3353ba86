/*
 * Outcome for a Uri that no handler accepted or processed; the error is optional.
 */
package app.inputresult

data class InputProcessResultInvalid(val error: InputError? = null) : InputProcessResult()
