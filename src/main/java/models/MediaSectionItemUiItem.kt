package models

import vallarel.sdk.domain.entities.media.Media

/**
 * The media of a multi-type section (its first entry is shown).
 */
data class MediaSectionItemUiItem(val mediaList: List<Media>) : ContentSectionItem
