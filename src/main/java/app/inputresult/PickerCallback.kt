/*
 * Declares PickerCallback, an interface with no members.
 */
package app.inputresult

interface PickerCallback
