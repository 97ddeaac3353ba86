package app.mapping

import vallarel.sdk.data.rest.model.sections.item.RestContentSectionItem
import vallarel.sdk.domain.entities.section.Badges

/**
 * Maps a row of badges; badges that do not convert are skipped, and a row left empty is dropped.
 */
fun RestContentSectionItem.toBadges(): Badges? =
    attributes?.badges
        ?.mapNotNull { it?.toThemedBadge() }
        ?.takeIf { it.isNotEmpty() }
        ?.let { Badges(it, action?.toAction()) }
