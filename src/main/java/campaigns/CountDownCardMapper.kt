package campaigns

import counter.CounterUiItem
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.common.ThemedBadge
import vallarel.sdk.domain.entities.common.ThemedHexColor

/**
 * A countdown badge as a campaign card: the attribute's label describes it, the badge's text is the
 * timer; a badge without text or text colour gives no card.
 */
fun ThemedBadge.toCountDownCardUiItem(label: NonBlankString?): CampaignsCardUiItem? {
    val timerText = light.text ?: return null
    val textColor = ThemedHexColor.of(light.textColor, dark.textColor) ?: return null
    val background = ThemedHexColor.of(light.backgroundColor, dark.backgroundColor) ?: return null
    return CampaignsCardUiItem(CounterUiItem(label?.value.orEmpty(), timerText, textColor), background)
}
