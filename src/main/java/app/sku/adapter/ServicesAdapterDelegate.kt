/*
 * Draws additional-services sections of a content list as Compose rows inside a RecyclerView. Each
 * ViewHolder sets its Compose content once, when it is created. After that, binding only writes
 * the section into observable state, which redraws the row. Service clicks go to the callback
 * passed to the delegate's constructor.
 */
package app.sku.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import app.ui.topspecs.AdditionalServicesSection
import coreui.tools.parseHexColor
import mappers.toComposed
import mappers.toHeaderItem
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.section.ContentSection
import vallarel.sdk.domain.entities.section.ContentSectionAdditionalServices
import theme.ThemeTokens
import theme.setThemedContent

class ServicesAdapterDelegate(
    context: Context,
    inflater: LayoutInflater,
    private val onServiceClicked: (Action) -> Unit,
) : AdapterDelegate<ContentSection>(context, inflater, null, null) {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder = ViewHolder(ComposeView(parent.context))

    /**
     * There is no bounds check here, so an out-of-range position throws instead of returning
     * false.
     */
    override fun isForViewType(
        items: List<ContentSection>,
        position: Int,
    ) = items[position] is ContentSectionAdditionalServices

    override fun onBindViewHolder(
        items: List<ContentSection>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any?>,
    ) {
        (holder as ViewHolder).bind(items[position] as ContentSectionAdditionalServices)
    }

    /**
     * The class is inner so the composable can reach the delegate's onServiceClicked through
     * this@ServicesAdapterDelegate.
     */
    private inner class ViewHolder(composeView: ComposeView) : RecyclerView.ViewHolder(composeView) {

        /**
         * The holder keeps the Compose state object, and services reads and writes it by
         * delegation. Any assignment makes the composition read the new section.
         */
        private val servicesState = mutableStateOf<ContentSectionAdditionalServices?>(null)
        private var services by servicesState

        init {
            // Content is installed once per holder. Later binds reuse this composition instead of
            // calling setContent again.
            composeView.setThemedContent {
                renderContent(this@ServicesAdapterDelegate)
            }
        }

        @Composable
        private fun renderContent(delegate: ServicesAdapterDelegate) {
            // Before the first bind, services is null and the row draws nothing.
            services?.let { service ->
                // The service entries are only listed when the section yields a header item.
                val items =
                    buildList {
                        service.toHeaderItem()?.let { header ->
                            add(header)
                            addAll(service.items.map { it.toComposed() })
                        }
                    }
                // The section's own colour is picked by whether the system is in dark theme. If
                // any step in the chain yields null, the theme's neutral base background is used.
                val backgroundColor =
                    service.backgroundColor
                        ?.select(isSystemInDarkTheme())
                        ?.value
                        ?.let { it.parseHexColor() }
                        ?: ThemeTokens
                            .colors()
                            .background()
                            .neutral()
                            .base()
                AdditionalServicesSection(
                    uiItems = items,
                    onServiceClicked = delegate.onServiceClicked,
                    modifier = Modifier.background(backgroundColor),
                )
            }
        }

        /**
         * The state write is all that is needed here, because the composition set up in init picks
         * up the change.
         */
        fun bind(section: ContentSectionAdditionalServices) {
            this.services = section
        }
    }
}
