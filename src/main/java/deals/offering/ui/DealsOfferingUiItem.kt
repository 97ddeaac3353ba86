/*
 * Holds what a deals offering banner shows: themed icon and colours, content text, a countdown
 * item, and an optional action with its label and icon.
 */
package deals.offering.ui

import counter.CounterUiItem

import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.ThemedHexColor
import vallarel.sdk.domain.entities.common.GarneBex
import vallarel.sdk.domain.entities.common.ThemedUrlImage

data class DealsOfferingUiItem(
  val prominentIcon: ThemedUrlImage,
  val prominentBackground: ThemedHexColor,
  val contentBackground: ThemedHexColor,
  val contentText: GarneBex,
  val counterUiItem: CounterUiItem,
  val actionText: GarneBex? = null,
  val actionIcon: ThemedUrlImage? = null,
  val action: Action? = null,
) {
  /**
   * True only when both an action and its label are set; the action icon plays no part.
   */
  val hasAction: Boolean
    get() = action != null && actionText != null

  val hasActionText: Boolean
    get() = actionText != null
}
