/*
 * Puts a MediaUploadAdapter into a real RecyclerView under Robolectric. It checks that replacing
 * the items leaves only the new items' rows after layout, with no stale rows from the previous
 * list.
 */
package app.review.media

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.niobiumlabs.android.apps.vallarel.R
import gr.vallarel.ui.settings.laidOut
import gr.vallarel.ui.sku.review.adapter.presentation.MediaUploadImageListItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MediaUploadAdapterTest {

    /**
     * Each item's id is what the assertion later finds as a row tag.
     */
    private fun image(id: Long) = MediaUploadImageListItem(id, url = "https://shop.example/review/$id.jpg", isLoading = false)

    /** The review's media list, given new images, shows those in place of the ones it held. */
    @Test
    fun replacedItemsAreTheOnlyRowsShown() {
        // The app theme wraps the context so the item layouts inflate with their themed
        // attributes.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val adapter = MediaUploadAdapter(context, LayoutInflater.from(context), View.OnClickListener {},
            object : MediaUploadBindListener {
                override fun onItemBound(item: MediaUploadImageListItem, callback: progresschange.ProgressChangeListener) {}
            })
        // A three-column grid; rows exist only once the attached list is laid out.
        val list = RecyclerView(context).apply { layoutManager = GridLayoutManager(context, 3); this.adapter = adapter }
        adapter.replaceItems(listOf(image(1), image(2)))
        // The first layout creates the rows for images 1 and 2 before the replacement.
        laidOut(list)

        adapter.replaceItems(listOf(image(3)))
        // Keeps the delete-action views found after the second layout and reads their tags, which
        // should be the ids of the items still shown.
        val shown = laidOut(list).filter { it.id == R.id.review_media_upload_delete_action }.map { it.tag }

        assertEquals(listOf(3L), shown)
    }
}
