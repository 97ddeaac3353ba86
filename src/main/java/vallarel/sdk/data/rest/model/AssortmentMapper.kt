/*
 * Converts a nullable list of REST assortments to domain ones, skipping null entries and failed
 * conversions, with empty output for null.
 */
package vallarel.sdk.data.rest.model

import vallarel.sdk.domain.entities.assortment.Assortment

internal fun List<RestAssortment>?.toAssortments(prompt: String?): List<Assortment> =
    this?.filterNotNull()?.mapNotNull { assortment -> assortment.toAssortment(prompt) }.orEmpty()
