/*
 * Three input modes, free text, options and input, declared as plain constants.
 */
package app.input

enum class InputMode {
    FREE_TEXT, OPTIONS, INPUT
}
