/*
 * Makes an unselected UserPreference whose action selects its own code, or returns null when the
 * code or name is blank.
 */
package app.mapping

import vallarel.sdk.action.SelectPreferenceAction
import vallarel.sdk.data.rest.model.sections.item.RestContentSectionItem
import vallarel.sdk.domain.entities.section.item.UserPreference

fun RestContentSectionItem.toUserPreference(): UserPreference? {
  // orEmpty turns absent attributes, code or name into empty text, which the blank check below
  // rejects.
  val id = attributes?.code.orEmpty()
  val name = attributes?.name.orEmpty()
  return if (!id.isBlank() && !name.isBlank()) {
    UserPreference(
        action = SelectPreferenceAction(code = id),
        name = name,
        code = id,
        isSelected = false,
    )
  } else {
    null
  }
}
