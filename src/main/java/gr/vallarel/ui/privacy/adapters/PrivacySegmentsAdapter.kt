package gr.vallarel.ui.privacy.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import app.adapter.SectionedItemAdapter
import vallarel.sdk.domain.entities.privacy.PrivacySegment

/**
 * The privacy settings list: one switch row per segment ([PrivacySegmentAdapterDelegate]); each
 * row's checked state is kept on its segment.
 */
class PrivacySegmentsAdapter(
    context: Context,
    layoutInflater: LayoutInflater,
    onClickListener: View.OnClickListener
) : SectionedItemAdapter<PrivacySegment>(context, layoutInflater, onClickListener) {

    init {
        delegates.addDelegate(PrivacySegmentAdapterDelegate(context, layoutInflater, onClickListener))
    }

    /** Checks every segment. */
    fun selectAll() {
        items.forEach { it.isChecked = true }
        notifyDataSetChanged()
    }

    /** The permissions of the checked segments. */
    fun selectedPermissions(): List<PrivacySegment.Permission> =
        items.filter { it.isChecked }.map { it.permission }
}
