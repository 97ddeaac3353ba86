/*
 * Payload naming the inner suggestion index to redraw without a full row bind.
 */
package app.sections.adapter

@JvmInline
value class UpdateSuggestion(val index: Int)
