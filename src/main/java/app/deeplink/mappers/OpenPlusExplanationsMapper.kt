/*
 * Maps any REST action to the OpenPlusExplanations route, ignoring the input and never returning
 * null.
 */
package app.deeplink.mappers

import vallarel.sdk.data.rest.model.actions.RestAction
import vallarel.sdk.router.OpenPlusExplanations

internal object OpenPlusExplanationsMapper : ActionMapper {
    override fun map(restModel: RestAction): OpenPlusExplanations = OpenPlusExplanations
}
