/*
 * Wraps a single Int item index in an inline value class.
 */
package app.sections.adapter

import kotlin.jvm.JvmInline

@JvmInline
internal value class ContentSectionPayload(val itemIndex: Int)
