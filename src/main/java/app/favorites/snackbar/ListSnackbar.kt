/*
 * Turns fragment results posted by list dialogs in the child fragment manager into feedback for
 * the user. One registration call wires four request keys to private handlers. A created list or
 * an added item shows the snackbar with the list name bolded in its subtitle. An add failure
 * forwards its message to the caller's callback, and an open request shows the create-list bottom
 * sheet. Each handler returns silently when a required bundle value is missing and acts only while
 * the fragment is still added.
 */
package app.favorites.snackbar

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.core.os.BundleCompat
import app.domain.util.orNullIfBlank
import app.domain.util.rangeOf
import createlist.CreateListBottomSheetFragment
import favorites.snackbar.TorraNoSnackBar
import vallarel.sdk.domain.entities.common.Bold
import vallarel.sdk.domain.entities.snackbar.SnackbarDetails

/**
 * Must be called while the fragment has a view, because viewLifecycleOwner is read here. The
 * listeners are tied to that view lifecycle and are dropped when the view is destroyed, so a
 * recreated view needs a new registration.
 */
fun Fragment.registerListResultListeners(
    snackBar: TorraNoSnackBar,
    errorMessage: (String?) -> Unit
) {
    childFragmentManager.setFragmentResultListener("create.list.request", viewLifecycleOwner) { requestKey, bundle ->
        onCreateListResult(snackBar, requestKey, bundle)
    }
    childFragmentManager.setFragmentResultListener("add.to.list.request", viewLifecycleOwner) { requestKey, bundle ->
        onAddToListResult(snackBar, requestKey, bundle)
    }
    childFragmentManager.setFragmentResultListener("error.add.to.list.request", viewLifecycleOwner) { requestKey, bundle ->
        onAddToListError(errorMessage, requestKey, bundle)
    }
    childFragmentManager.setFragmentResultListener("open.create.list.request", viewLifecycleOwner) { requestKey, bundle ->
        onOpenCreateListRequest(requestKey, bundle)
    }
}

private fun Fragment.onCreateListResult(
    snackBar: TorraNoSnackBar,
    requestKey: String,
    bundle: Bundle
) {
    val favoriteId = bundle.getString("favorite.id") ?: return
    // A blank list name counts as missing, so no snackbar is shown with an empty bold subtitle.
    val listName = bundle.getString("create.list.sku.list.name").orNullIfBlank() ?: return
    val snackbarDetails = BundleCompat.getParcelable(
        bundle, "arg.snackbar.details", SnackbarDetails::class.java
    ) ?: return
    if (!isAdded) return

    // The received subtitle text is replaced by the list name, and then the whole name is made
    // bold.
    val subtitle = snackbarDetails.subtitle.copy(text = listName)
        .apply {
            addFormattings(Bold(rangeOf(0, listName.value.length)))
        }

    val modifiedSnackbarDetails = snackbarDetails.copy(subtitle = subtitle)
    snackBar.show(childFragmentManager, favoriteId, modifiedSnackbarDetails)
}

private fun Fragment.onAddToListResult(
    snackBar: TorraNoSnackBar,
    @Suppress("UNUSED_PARAMETER") requestKey: String,
    bundle: Bundle
) {
    val favoriteId = bundle.getString("favorite.id") ?: return
    // Same flow as the create-list handler, but the name is read from the add-to-list key.
    val listName = bundle.getString("arg.add.to.list.name").orNullIfBlank() ?: return
    val snackbarDetails = BundleCompat.getParcelable(
        bundle, "arg.snackbar.details", SnackbarDetails::class.java
    ) ?: return
    if (!isAdded) return

    val subtitle = snackbarDetails.subtitle.copy(text = listName)
        .apply {
            addFormattings(Bold(rangeOf(0, listName.value.length)))
        }

    val modifiedSnackbarDetails = snackbarDetails.copy(subtitle = subtitle)
    snackBar.show(childFragmentManager, favoriteId, modifiedSnackbarDetails)
}

private fun Fragment.onAddToListError(
    errorMessage: (String?) -> Unit,
    @Suppress("UNUSED_PARAMETER") requestKey: String,
    bundle: Bundle
) {
    // A missing message arrives as null and is still passed on, so the callback has to accept
    // null.
    val error = bundle.getString("arg.add.to.list.error")
    if (isAdded) errorMessage(error)
}

private fun Fragment.onOpenCreateListRequest(
    @Suppress("UNUSED_PARAMETER") requestKey: String,
    bundle: Bundle
) {
    val favoriteId = bundle.getString("favorite.id") ?: return
    val snackbarDetails = BundleCompat.getParcelable(
        bundle, "arg.snackbar.details", SnackbarDetails::class.java
    ) ?: return
    if (isAdded) {
        CreateListBottomSheetFragment
            .show(childFragmentManager, favoriteId, snackbarDetails)
    }
}
