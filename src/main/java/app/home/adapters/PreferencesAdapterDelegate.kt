/*
 * Renders ContentSectionPreference entries as a cell with an icon, a title, a description, a close
 * button and a nested vertical list of UserPreference rows. A full bind fills every part from the
 * section, while a bind with payloads replaces only the nested list. The shared click listener is
 * given to the close button, which carries the section as its tag, and to every nested preference
 * row through a sectioned adapter that is built again on each list bind.
 */
package app.home.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import app.adapter.ItemListAdapter
import app.adapter.SectionedItemAdapter
import app.view.ktx.findView
import app.view.ktx.loadUrl
import com.niobiumlabs.android.apps.vallarel.R
import vallarel.sdk.domain.entities.common.ProgressiveText
import vallarel.sdk.domain.entities.media.UrlImage
import vallarel.sdk.domain.entities.section.AllContentSectionItems
import vallarel.sdk.domain.entities.section.ContentSection
import vallarel.sdk.domain.entities.section.ContentSectionItems
import vallarel.sdk.domain.entities.section.ContentSectionPreference
import vallarel.sdk.domain.entities.section.item.UserPreference
import garnebex.setProgressiveText

class PreferencesAdapterDelegate(
    context: Context,
    inflater: LayoutInflater,
    onClickListener: View.OnClickListener
) : AdapterDelegate<ContentSection>(context, inflater, onClickListener, emptyList()) {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.cell_content_section_preferences, parent, false)
        return PreferencesViewHolder(context, clickListener, view)
    }

    override fun isForViewType(items: List<ContentSection>, position: Int): Boolean = items[position] is ContentSectionPreference

    override fun onBindViewHolder(
        items: List<ContentSection>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        val item = items[position]
        // Relies on isForViewType having sent only ContentSectionPreference items here; any other
        // type throws ClassCastException.
        val contentSection = item as ContentSectionPreference
        val viewHolder = holder as PreferencesViewHolder

        if (payloads.isNotEmpty()) {
            // Only the first payload is read: a List is used as it is, and anything else counts as
            // an empty list.
            val list = when (val payload = payloads[0]) {
                is List<*> -> payload
                else -> emptyList<Any>()
            }

            // The list is cast unchecked to UserPreference, so its elements are not checked at
            // this point; an empty list becomes null, which bindPreferences shows as no rows.
            viewHolder.bindPreferences(if (list.isNotEmpty()) AllContentSectionItems(list as List<UserPreference>) else null)
        } else {
            viewHolder.bindIcon(contentSection.imageUrl)
            viewHolder.bindTitleAndDescription(contentSection.title, contentSection.description)
            viewHolder.bindPreferences(contentSection.items)
            viewHolder.bindClose(contentSection)
        }
    }

    private class PreferencesViewHolder(
        private val context: Context,
        private val onClickListener: View.OnClickListener,
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {

        /**
         * Views are looked up once, when the holder is built, and reused for every later bind.
         */
        private val titleView: ComposeView = findView(R.id.content_section_preference_title)
        private val descriptionView: ComposeView = findView(R.id.content_section_preference_description)
        private val iconView: ImageView = findView(R.id.content_section_preference_icon)
        private val closeButton: ImageView = findView(R.id.content_section_preference_close)
        private val preferencesList: RecyclerView = findView(R.id.content_section_preferences_list)

        fun bindClose(section: ContentSection) {
            // The section is stored as the button's tag before the shared listener is attached, so
            // the clicked view carries the section it belongs to.
            closeButton.tag = section
            closeButton.setOnClickListener(onClickListener)
        }

        fun bindTitleAndDescription(title: ProgressiveText, description: ProgressiveText) {
            val composables = ContentSectionPreferencesComposables
            titleView.setProgressiveText(title, composables.primaryTextComposable)
            descriptionView.setProgressiveText(description, composables.secondaryTextComposable)
        }

        fun bindIcon(url: UrlImage?) {
            // A ratio ties the icon's height to its width through the ConstraintLayout dimension
            // ratio, so a ratio value of 2 gives "H,2:1". Without a ratio the ratio is cleared so
            // a recycled holder does not keep the previous section's shape. Layout params of any
            // other type are left untouched.
            if (url?.ratio != null) {
                if (iconView.layoutParams is ConstraintLayout.LayoutParams) {
                    val layoutParams = (iconView.layoutParams as ConstraintLayout.LayoutParams)
                    layoutParams.dimensionRatio = "H," + url.ratio?.value + ":1"
                }
            } else if (iconView.layoutParams is ConstraintLayout.LayoutParams) {
                (iconView.layoutParams as ConstraintLayout.LayoutParams).dimensionRatio = null
            }

            iconView.loadUrl(url?.url)
        }

        fun bindPreferences(items: ContentSectionItems<UserPreference>?) {
            // A null container and a container with no items both give an empty list.
            val userPreferences = items?.items ?: emptyList()

            // A new adapter and layout manager replace the previous ones on every call. Each
            // preference row uses a UserPreferenceDelegate that needs a non-null listener, so the
            // !! throws if the builder supplies none.
            val preferenceAdapter: ItemListAdapter<UserPreference> = SectionedItemAdapter.SectionedAdapterBuilder.createDefault<UserPreference>(context, onClickListener)
                .setDefaultFactoryDelegate { context, layoutInflater, listener -> UserPreferenceDelegate(context, layoutInflater, listener!!) }
                .build()
            preferenceAdapter.setItems(userPreferences)
            preferencesList.adapter = preferenceAdapter
            preferencesList.layoutManager = LinearLayoutManager(context)
        }
    }
}
