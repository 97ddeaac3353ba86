/*
 * Binds a privacy section into the same cell layout that PrivacyPolicySectionAdapterDelegate uses,
 * but shows only the title and the optional HTML summary. The nested subsection list in that
 * layout is emptied and hidden on every bind, so any subsections on the item are ignored. The
 * delegate is built with no click listener, and its holder binds the title, summary and list views
 * through ButterKnife.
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
import gr.vallarel.ui.common.adapters.BaseAdapterDelegate
import vallarel.sdk.domain.entities.privacy.PrivacySection

internal class PrivacySectionAdapterDelegate(
    context: Context,
    layoutInflater: LayoutInflater
) : BaseAdapterDelegate<PrivacySection>(context, layoutInflater, null, null) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = mInflater.inflate(R.layout.cell_privacy_policy_section, parent, false)
        return PrivacySegmentViewHolder(view)
    }

    override fun bindViewHolder(items: List<PrivacySection>,
                                position: Int,
                                viewHolder: RecyclerView.ViewHolder,
                                payload: List<Any>) {
        val item = items[position]
        val holder = viewHolder as PrivacySegmentViewHolder

        holder.titleView.text = item.title
        // A blank summary hides the view; otherwise the summary is parsed before the view is made
        // visible.
        if (item.summary.isBlank()) {
            holder.summaryView.visibility = View.GONE
        } else {
            holder.bindSummary(item.summary)
            holder.summaryView.visibility = View.VISIBLE
        }

        // Every row hides the nested list that the layout contains, and removing the adapter means
        // the list holds no rows.
        holder.subsectionsList.adapter = null
        holder.subsectionsList.visibility = View.GONE
    }

    internal class PrivacySegmentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        @BindView(R.id.privacy_policy_section_title)
        lateinit var titleView: TextView

        @BindView(R.id.privacy_policy_section_summary)
        lateinit var summaryView: TextView

        @BindView(R.id.privacy_policy_section_subsections)
        lateinit var subsectionsList: RecyclerView

        init {
            ButterKnife.bind(this, itemView)
        }

        fun bindSummary(summary: String) {
            // Uses the compact HTML mode, which separates block elements with single line breaks,
            // and enables taps on links.
            summaryView.text = HtmlCompat.fromHtml(summary, HtmlCompat.FROM_HTML_MODE_COMPACT)
            summaryView.movementMethod = LinkMovementMethod.getInstance()
        }
    }
}
