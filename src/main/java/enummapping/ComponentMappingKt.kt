/*
 * Maps domain Side and SpacingSize values to checkbox EdgePosition and CheckboxSize. Each when
 * lists every case, so any added constant needs a mapping here.
 */
package enummapping

import app.domain.util.Side
import app.domain.util.SpacingSize
import app.ui.checkbox.CheckboxSize
import app.ui.checkbox.EdgePosition

internal fun Side.toPlacement(): EdgePosition =
    when (this) {
        Side.START -> EdgePosition.START
        Side.END -> EdgePosition.END
    }

internal fun SpacingSize.toSizeVariant(): CheckboxSize =
    when (this) {
        SpacingSize.SMALL -> CheckboxSize.Small
        SpacingSize.DEFAULT -> CheckboxSize.Default
    }
