package app.inputresult

/**
 * Base type with no members.
 */
abstract class PickerState
