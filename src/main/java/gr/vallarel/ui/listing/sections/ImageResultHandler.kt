/*
 * On a RESULT_OK result, this updates the list keyed by the captured item's id through the
 * fragment's image view model, using a UserList rebuilt from the item's id, image and name. The
 * result's intent data is never read, and any other result code is ignored.
 */
package gr.vallarel.ui.listing.sections

import android.app.Activity
import androidx.activity.result.ActivityResult
import listactions.ListItem
import listactions.ListUpdate
import lists.ListKey
import lists.UserList

private class ImageResultHandler(private val fragment: ListingSectionsFragment, private val image: ListItem) :
    (ActivityResult) -> Unit {
    override fun invoke(result: ActivityResult) {
        if (result.resultCode != Activity.RESULT_OK) return
        fragment.imageViewModel().update(
            ListKey.of(image.id),
            ListUpdate(
                UserList(
                    image.id,
                    image.image,
                    image.name
                )
            )
        )
    }
}
