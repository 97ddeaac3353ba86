/*
 * Returns the primary container's style cast to ContainerStyle, and throws IllegalStateException
 * when the payload has no primary container.
 */
package app.layout

import inappmodel.NudgePayload
import style.ContainerStyle

@Throws(IllegalStateException::class)
internal fun getPrimaryContainerStyle(payload: NudgePayload): ContainerStyle {
    val container = payload.primaryContainer ?: throw IllegalStateException("no primary container found")
    return container.style as ContainerStyle
}
