/*
 * Root of the closed set of outcomes an input pick can produce.
 */
package app.inputresult

sealed class InputProcessResult
