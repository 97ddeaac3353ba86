/*
 * Holds a span object and the start and end offsets it covers.
 */
package app.screen.base

class SpanRange(val span: Any, val start: Int, val end: Int)
