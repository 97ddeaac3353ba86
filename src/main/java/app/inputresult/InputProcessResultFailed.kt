package app.inputresult

/**
 * Processing failed as a whole and kept nothing; [error] tells why.
 */
data class InputProcessResultFailed(val error: InputError) : InputProcessResult()
