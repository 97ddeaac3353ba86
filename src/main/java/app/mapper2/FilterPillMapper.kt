/*
 * Turns a REST filter pill into a FilterPill, or returns null when the title is null or blank or
 * WebUrl.parse rejects the action URL.
 */
package app.mapper2

import garletor.FilterPill
import vallarel.sdk.data.rest.response.RestFilterPill
import vallarel.sdk.domain.entities.common.WebUrl
import app.domain.util.orNullIfBlank

fun RestFilterPill.toFilterPill(): FilterPill? = FilterPill(
    name = title?.orNullIfBlank() ?: return null,
    image = icon?.toThemedUrlImage(),
    url = WebUrl.parse(actionUrl) ?: return null,
)
