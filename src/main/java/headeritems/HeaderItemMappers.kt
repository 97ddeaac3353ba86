package headeritems

import androidx.compose.ui.text.style.TextAlign
import app.ui.header.model.DeliveryDetailsItem
import app.ui.header.model.HeaderTitleItem
import groceries.header.model.BuyBoxUiItem
import groceries.header.model.HeaderItem
import groceries.header.model.SearchBarItem
import placement.TitlePlacement
import u40.HeaderInfoUiItem
import u40.HeaderLogoUiItem
import vallarel.sdk.domain.entities.config.HeaderDeliveryDetailsSection
import vallarel.sdk.domain.entities.config.HeaderInfoSection
import vallarel.sdk.domain.entities.config.HeaderSearchBarSection
import vallarel.sdk.domain.entities.config.HeaderSection
import vallarel.sdk.domain.entities.config.LogoTopBar
import vallarel.sdk.domain.entities.config.SearchTopBar
import vallarel.sdk.domain.entities.config.TitleTopBar
import vallarel.sdk.domain.entities.config.TopBarType

/**
 * The item that draws a top bar; the empty top bar draws nothing.
 */
fun mapTopBar(topBar: TopBarType): HeaderItem? =
    when (topBar) {
        is TitleTopBar -> HeaderTitleItem(
            title = topBar.title.value,
            textAlign = if (topBar.titlePlacement == TitlePlacement.CENTER) TextAlign.Center else TextAlign.Start,
        )
        is LogoTopBar -> HeaderLogoUiItem(logo = topBar.logo, title = topBar.caption?.value)
        is SearchTopBar -> NavigationSearchItem(topBar.title, topBar.placeholder, topBar.image, topBar.context)
        else -> null
    }

/**
 * The item that draws a header section; sections that the header does not draw (the shop stats)
 * give null. With an info section in the header, the delivery details are centred above it.
 */
fun mapSection(section: HeaderSection, hasInfoSection: Boolean): HeaderItem? =
    when (section) {
        is HeaderDeliveryDetailsSection -> DeliveryDetailsItem(
            rows = listOfNotNull(section.first, section.second).map {
                DeliveryDetailsItem.Row(title = it.label.value, icon = it.icon, action = it.action)
            },
            isCentered = hasInfoSection,
        )
        is HeaderInfoSection -> BuyBoxUiItem(
            items = section.labels.flatMapIndexed { index, label ->
                if (index == 0) listOf(HeaderInfoUiItem.Text(label))
                else listOf(HeaderInfoUiItem.Gap, HeaderInfoUiItem.Text(label))
            },
        )
        is HeaderSearchBarSection -> SearchBarItem(section.title, section.placeholder, section.context)
        else -> null
    }
