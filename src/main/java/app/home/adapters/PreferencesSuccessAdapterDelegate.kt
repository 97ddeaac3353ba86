package app.home.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import app.view.ktx.findView
import app.view.ktx.loadUrl
import com.niobiumlabs.android.apps.vallarel.R
import garnebex.setProgressiveText
import vallarel.sdk.domain.entities.section.ContentSection
import vallarel.sdk.domain.entities.section.ContentSectionPreferenceSuccess

/**
 * The home's answer to a chosen preference (the section that replaces the preference picker): its image, title and
 * description; a tap opens its action and the close button removes it, both through the home's click listener, which
 * tells them apart by the view's tag and id.
 */
class PreferencesSuccessAdapterDelegate(
    context: Context,
    inflater: LayoutInflater,
    onClickListener: View.OnClickListener
) : AdapterDelegate<ContentSection>(context, inflater, onClickListener, emptyList()) {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        PreferencesSuccessViewHolder(inflater.inflate(R.layout.cell_content_section_preference_success, parent, false))

    override fun isForViewType(items: List<ContentSection>, position: Int): Boolean =
        items[position] is ContentSectionPreferenceSuccess

    override fun onBindViewHolder(items: List<ContentSection>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        val section = items[position] as ContentSectionPreferenceSuccess
        val itemView = holder.itemView
        holder.findView<ImageView>(R.id.content_section_preference_success_icon).loadUrl(section.imageUrl.url)
        holder.findView<ComposeView>(R.id.content_section_preference_success_title)
            .setProgressiveText(section.title, PreferencesSuccessComposables.primaryText)
        holder.findView<ComposeView>(R.id.content_section_preference_success_description)
            .setProgressiveText(section.description, PreferencesSuccessComposables.secondaryText)
        itemView.tag = section.action
        itemView.setOnClickListener(clickListener)
        val close = holder.findView<ImageView>(R.id.content_section_preference_success_close)
        close.tag = section
        close.setOnClickListener(clickListener)
    }

    private class PreferencesSuccessViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
