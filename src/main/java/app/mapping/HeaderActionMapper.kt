package app.mapping

import vallarel.sdk.data.rest.model.sections.item.RestContentSectionItem
import vallarel.sdk.domain.entities.listing.HeaderAction

/**
 * Null only when there is no button; the button's action may still be null.
 */
fun RestContentSectionItem.toHeaderAction(): HeaderAction? {
  val button = attributes?.button ?: return null

  return HeaderAction(
      action = button.action?.toAction(),
      button = button.toThemedButton(),
  )
}

/**
 * Object form of [toHeaderAction] for the section mappers that call it by name.
 */
object HeaderActionMapper {
    fun toHeaderAction(item: RestContentSectionItem): HeaderAction? = item.toHeaderAction()
}
