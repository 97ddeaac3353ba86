/*
 * Installments row text, with an action that may be null.
 */
package ui.buybox

import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.ProgressiveText

internal data class InstallmentsUiItem(val title: ProgressiveText, val action: Action?)
