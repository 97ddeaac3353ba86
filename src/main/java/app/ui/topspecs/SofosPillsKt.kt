/*
 * Maps a SofosPill to a borderless Pill that shows its prompt as text and keeps its action.
 */
package app.ui.topspecs

import app.domain.util.orNullIfBlank
import vallarel.sdk.domain.entities.common.JustText
import vallarel.sdk.domain.entities.common.Pill
import vallarel.sdk.domain.entities.common.PillBorder
import vallarel.sdk.domain.entities.section.item.SofosPill

/**
 * The !! throws if orNullIfBlank returns null for the prompt.
 */
fun SofosPill.toPill(): Pill = Pill(
    text = JustText(prompt.orNullIfBlank()!!, null),
    action = action,
    border = PillBorder.None,
)
