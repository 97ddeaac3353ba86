/*
 * Pairs a Favorite with optional SnackbarDetails; equality and copy come from the data class.
 */
package app.bundle

import vallarel.sdk.domain.entities.sku.Favorite
import vallarel.sdk.domain.entities.snackbar.SnackbarDetails

data class FavoriteCreationBundle(
    val snackbarDetails: SnackbarDetails?,
    val favorite: Favorite
)
