package app.home.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.DiffUtil
import app.adapter.SectionedItemAdapter
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import app.listing.sections.ContentSectionDiffCallback
import vallarel.sdk.domain.entities.section.ContentSection

/**
 * A [SectionedItemAdapter] which contains listing content (section items).
 *
 * @param context the context.
 * @param layoutInflater the inflater to setup the containing layouts.
 * @param onClickListener the listener the adapter and the containing delegates will attach to
 * all the clickable objects
 */
class HomeAdapter internal constructor (
    context: Context,
    layoutInflater: LayoutInflater,
    onClickListener: View.OnClickListener
) :
    SectionedItemAdapter<ContentSection>(context, layoutInflater, onClickListener) {

    /**
     * Each added delegate takes the next key from 408 upwards, so keys stay unique and keep the
     * order in which delegates were added.
     */
    private var nextRequestCode = FIRST_REQUEST_CODE

    fun addDelegate(delegate: AdapterDelegate<List<ContentSection>>) {
        delegates.addDelegate(nextRequestCode++, delegate)
    }

    /**
     * Appends content sections and notifies adapter about it
     * @param newSections new sections to append
     */
    fun appendSections(newSections: List<ContentSection>) {
        // With 5 existing items this yields 4, the last old position. An empty list gives -1.
        val startPosition = items.size - 1
        items = items + newSections
        // The list is told of the new rows after the last old one, so it lays them out as it scrolls.
        notifyItemRangeInserted(startPosition + 1, newSections.size)
    }

    /**
     * Replaces sections and notifies adapter about it
     * @param newSections the content sections that replace the current ones
     */
    fun replaceSectionsWithDiff(newSections: List<ContentSection>) {
        // The diff must run against the old items before they are replaced. Dispatching after the
        // swap makes the adapter's data already match the updates being sent.
        val diffCallback = ContentSectionDiffCallback(items, newSections)
        val diffResult = DiffUtil.calculateDiff(diffCallback)

        items = newSections

        diffResult.dispatchUpdatesTo(this)
    }

    private companion object {
        private const val FIRST_REQUEST_CODE = 408
    }

}
