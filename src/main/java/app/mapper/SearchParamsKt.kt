/*
 * Extension mappers build search action params from response params. Meta supplies the sensitive
 * category dialog.
 */
package app.mapper

import vallarel.sdk.data.rest.model.Meta
import vallarel.sdk.data.rest.model.SearchResponseParams
import vallarel.sdk.data.rest.model.toSensitiveCategoryDialog
import vallarel.sdk.domain.entities.search.SearchActionParams
import vallarel.sdk.domain.entities.search.SensitiveCategoryDialog

fun Meta.mapSensitiveCategoryDialog(): SensitiveCategoryDialog? {
    // Gives null when Meta has no dialog.
    return dialog?.toSensitiveCategoryDialog()
}

fun SearchResponseParams.mapSearchActionParams(meta: Meta): SearchActionParams {
    // A null action on the params stays null in the result.
    return SearchActionParams(
        keyphrase = keyphrase,
        sensitiveCategoryDialog = meta.mapSensitiveCategoryDialog(),
        action = action?.toAction()
    )
}
