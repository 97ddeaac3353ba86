package app.mapping

import app.domain.util.orNullIfBlank
import vallarel.sdk.data.rest.model.sections.item.RestContentSectionItem
import vallarel.sdk.domain.entities.common.HexColor
import vallarel.sdk.domain.entities.common.LabeledAction
import vallarel.sdk.domain.entities.common.Message
import vallarel.sdk.domain.entities.common.ThemedHexColor
import app.content.mapping.toThemedBlockColors

fun RestContentSectionItem.toMessage(): Message? {
  val attr = attributes ?: return null
  val text = attr.text?.text.orNullIfBlank() ?: return null
  val block = attr.toThemedBlockColors() ?: return null
  // Icon color falls back in order: parsed light color, then the block's light background; dark falls
  // back to the resolved light color, so a missing dark color reuses light.
  val lightColor = HexColor.parse(attr.lightColor) ?: block.light.backgroundColor
  val darkColor = HexColor.parse(attr.darkColor) ?: lightColor
  // A link exists only when both the action maps and ctaLabel is non-blank; otherwise the message
  // has no link.
  val link =
      (action?.toAction()?.let { linkAction -> attr.ctaLabel.orNullIfBlank()?.let { LabeledAction(linkAction, it) } })
  return Message(
      message = text,
      blockColors = block,
      strokeColor = ThemedHexColor(light = lightColor, dark = darkColor),
      labeledAction = link,
  )
}
