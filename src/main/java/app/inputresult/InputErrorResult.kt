package app.inputresult

/** The failed result of a picker, under the name its callers use. */
typealias InputErrorResult = InputProcessResultFailed
