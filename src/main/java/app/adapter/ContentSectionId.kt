/*
 * Gives content section ids their own type, kept as a plain string at runtime.
 */
package app.adapter

@JvmInline
value class ContentSectionId(val value: String)
