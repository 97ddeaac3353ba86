/*
 * Copies an about section one-to-one into the UI item, so enabled follows from action.
 */
package app.about

import vallarel.sdk.domain.entities.section.ContentSectionAbout

fun ContentSectionAbout.toAboutInfoUiItem(): AboutInfoUiItem {
    return AboutInfoUiItem(
        image = image,
        title = title,
        description = description,
        backgroundColor = backgroundColor,
        action = action
    )
}
