/*
 * Binds a privacy policy section cell: a title, an optional HTML summary with tappable links, and
 * a nested RecyclerView of subsections. createViewHolder inflates the section layout and wraps it
 * in the nested holder, and bindViewHolder then fills that holder's ButterKnife-bound views for
 * the item at the given position. When a section has subsections, bindViewHolder builds a new
 * adapter for them with createSubsectionDelegate as its delegate factory, so
 * PrivacySubsectionAdapterDelegate draws the subsection rows.
 */
package gr.vallarel.ui.privacy.adapters

import android.content.Context
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import androidx.core.text.HtmlCompat
import com.niobiumlabs.android.apps.vallarel.R
import gr.vallarel.ui.common.adapters.AdapterBuilder
import gr.vallarel.ui.common.adapters.BaseAdapterDelegate
import gr.vallarel.utils.ThemeUtils
import vallarel.sdk.domain.entities.privacy.PrivacySection

internal class PrivacyPolicySectionAdapterDelegate(
    context: Context,
    layoutInflater: LayoutInflater,
    listener: View.OnClickListener?
) : BaseAdapterDelegate<PrivacySection>(context, layoutInflater, listener, null) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = mInflater.inflate(R.layout.cell_privacy_policy_section, parent, false)
        return PrivacyPolicySectionViewHolder(view)
    }

    override fun bindViewHolder(items: List<PrivacySection>,
                                position: Int,
                                viewHolder: RecyclerView.ViewHolder,
                                payload: List<Any>) {
        val item = items[position]
        val holder = viewHolder as PrivacyPolicySectionViewHolder

        holder.titleView.text = item.title
        // A blank summary (empty or whitespace only) hides the view without clearing its text, so
        // any old text on a recycled holder stays hidden.
        if (item.summary.isBlank()) {
            holder.summaryView.visibility = View.GONE
        } else {
            holder.bindSummary(item.summary)
            holder.summaryView.visibility = View.VISIBLE
        }

        if (item.subsections.isEmpty()) {
            // Clearing the adapter as well as hiding the list keeps a recycled holder from keeping
            // the previous section's subsection rows.
            holder.subsectionsList.adapter = null
            holder.subsectionsList.visibility = View.GONE
        } else {
            // A new adapter is built on every bind; for a section with two subsections it holds
            // exactly those two items, and it gets a layout manager before the list is shown.
            holder.subsectionsList.adapter =
                AdapterBuilder.create(context, null).addDelegateFactory(
                    ::createSubsectionDelegate
                ).setItems(item.subsections).build()
            holder.subsectionsList.layoutManager = ThemeUtils.createLayoutManager(context, false, 0, 1)
            holder.subsectionsList.visibility = View.VISIBLE
        }
    }

    companion object {
        /**
         * Has the signature that addDelegateFactory is given by reference, and passes the context,
         * inflater and listener on to the subsection delegate.
         */
        private fun createSubsectionDelegate(
            context: Context,
            layoutInflater: LayoutInflater,
            listener: View.OnClickListener?
        ): BaseAdapterDelegate<PrivacySection> {
            return PrivacySubsectionAdapterDelegate(context, layoutInflater, listener)
        }
    }

    internal class PrivacyPolicySectionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        @BindView(R.id.privacy_policy_section_title)
        lateinit var titleView: TextView

        @BindView(R.id.privacy_policy_section_summary)
        lateinit var summaryView: TextView

        @BindView(R.id.privacy_policy_section_subsections)
        lateinit var subsectionsList: RecyclerView

        /**
         * Binding in init fills the lateinit views once per holder; reading them before this would
         * throw.
         */
        init {
            ButterKnife.bind(this, itemView)
        }

        /**
         * Parses the summary as HTML and installs LinkMovementMethod so that links inside it
         * respond to taps.
         */
        fun bindSummary(summary: String) {
            summaryView.text = HtmlCompat.fromHtml(summary, 63)
            summaryView.movementMethod = LinkMovementMethod.getInstance()
        }
    }
}
