/*
 * Builds a Compose renderer that maps each content-section type on an orders screen to a
 * composable that draws it. rememberEcommerceOrdersDelegatesRenderer collects one delegate per
 * section class into a set, adds seven shelf section delegates only when HorizontalSectionParams
 * is non-null, and passes the set to rememberDelegatesRenderer. Most delegates wrap an existing
 * composable with full width, usually with the theme's horizontal padding. Shelf sections instead
 * host a RecyclerView view holder inside an AndroidView; the adapter delegate is remembered per
 * context and params, and the holder is rebound on each update.
 */
package ecommerce.delegates

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.input.rememberTextFieldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.recyclerview.widget.RecyclerView
import gr.vallarel.addtocart.mvi.Unchanged
import gr.vallarel.ui.sections.adapter.shelf.delegate.HorizontalSectionAdapterDelegate
import delegate.Delegate
import delegate.DelegatesRenderer
import delegate.delegateOf
import delegate.rememberDelegatesRenderer
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.section.ContentSectionBlockWithItems
import vallarel.sdk.domain.entities.section.ContentSectionDivider
import vallarel.sdk.domain.entities.section.ContentSectionFullCards
import vallarel.sdk.domain.entities.section.ContentSectionImage
import vallarel.sdk.domain.entities.section.ContentSectionLineSkus
import vallarel.sdk.domain.entities.section.ContentSectionMessage
import vallarel.sdk.domain.entities.section.ContentSectionOrderPickup
import vallarel.sdk.domain.entities.section.ContentSectionOrders
import vallarel.sdk.domain.entities.section.ContentSectionSearchField
import vallarel.sdk.domain.entities.section.ContentSectionShelf
import vallarel.sdk.domain.entities.section.ContentSectionSkus
import vallarel.sdk.domain.entities.section.ContentSectionSubOrder
import vallarel.sdk.domain.entities.section.ContentSectionTitle
import vallarel.sdk.domain.entities.section.ContentSectionTitleWithIcons
import vallarel.sdk.domain.entities.section.ContentSectionWideBlock
import vallarel.sdk.domain.entities.section.ContentSectionWidePromos
import app.ui.search.renderSearchField
import composables.UiContentSectionMessage
import contentsection.ui.ContentSectionImage as ContentSectionImageComposable
import coreui.sectiontitle.UiContentSectionTitle as ContentSectionTitleComposable
import coreui.sectiontitle.UiContentSectionTitleWithIcons as ContentSectionTitleWithIconsComposable
import extensions.hasText
import ui.fullcard.FullCard
import app.domain.util.orNullIfBlank
import ui.suborder.toSuborderUiItem
import theme.ThemeTokens

/**
 * Remembers the delegates renderer for the ecommerce orders sections.
 *
 * The horizontal shelf sections are only rendered when [params] is given.
 */
@Composable
fun rememberEcommerceOrdersDelegatesRenderer(
    onAction: (vallarel.sdk.action.Action) -> Unit,
    searchFieldDelegateParams: HomeSearchFieldParams,
    params: HorizontalSectionParams?
): DelegatesRenderer {
    // The set is mutable so the shelf delegates can be appended below; each delegateOf entry is
    // keyed by the section class in its type argument.
    val delegates =
        mutableSetOf<Delegate<*, *>>(
                delegateOf<ContentSectionSearchField> { section ->
                    SearchFieldDelegate(
                        searchFieldDelegateParams = searchFieldDelegateParams,
                        section = section
                    )
                },
                delegateOf<ContentSectionSubOrder> { section ->
                    SubOrderDelegate(section = section, onAction = onAction)
                },
                delegateOf<ContentSectionTitleWithIcons> { section ->
                    TitleWithIconsDelegate(section = section, onAction = onAction)
                },
                delegateOf<ContentSectionTitle> { section ->
                    TitleDelegate(section = section, onAction = onAction)
                },
                delegateOf<ContentSectionFullCards> { section ->
                    FullCardsDelegate(section = section, onAction = onAction)
                },
                delegateOf<ContentSectionImage> { section ->
                    ImageDelegate(section = section, onAction = onAction)
                },
                delegateOf<ContentSectionMessage> { section ->
                    MessageDelegate(section = section, onAction = onAction)
                },
                delegateOf<ContentSectionDivider> { section ->
                    DividerDelegate(section = section)
                }
            )
            .apply {
                // When params is null, no delegate is registered for any shelf section type, such
                // as ContentSectionSkus or ContentSectionOrders.
                if (params != null) {
                    addAll(createSectionDelegates(params = params))
                }
            }
    // toSet copies the mutable set into a new read-only Set; the set and its lambdas are rebuilt
    // on every call of this composable.
    val delegatesRenderer = rememberDelegatesRenderer(delegates.toSet())
    return delegatesRenderer
}

/**
 * All seven shelf types share one lambda, so they render the same way through
 * horizontalSectionItem; the out-projected return type lets the set join the Delegate<*, *> set
 * above.
 */
private fun createSectionDelegates(
    params: HorizontalSectionParams
): Set<Delegate<out ContentSectionShelf, Unit>> {
    // Typing the lambda on ContentSectionShelf lets each delegateOf block pass its narrower
    // section type without a cast.
    val shelfItem: @Composable (ContentSectionShelf) -> Unit = { section ->
        horizontalSectionItem(shelf = section, params = params)
    }
    return setOf(
        delegateOf<ContentSectionSkus> { shelfItem(it) },
        delegateOf<ContentSectionOrders> { shelfItem(it) },
        delegateOf<ContentSectionWidePromos> { shelfItem(it) },
        delegateOf<ContentSectionWideBlock> { shelfItem(it) },
        delegateOf<ContentSectionLineSkus> { shelfItem(it) },
        delegateOf<ContentSectionOrderPickup> { shelfItem(it) },
        delegateOf<ContentSectionBlockWithItems> { shelfItem(it) }
    )
}

@Composable
private fun SearchFieldDelegate(
    searchFieldDelegateParams: HomeSearchFieldParams,
    section: ContentSectionSearchField
) {
    // The field starts with the section's term value, or an empty string when term is null;
    // rememberTextFieldState uses that value only on first composition, so a later term change
    // does not replace typed text.
    val searchQuery = rememberTextFieldState(section.term?.value ?: "")
    // A placeholder whose hasText is false counts as missing, so a blank section placeholder falls
    // back to defaultPlaceholder.
    val placeholder =
        section.placeholder?.takeIf { it.hasText() }?.value
            ?: searchFieldDelegateParams.defaultPlaceholder

    // Submitting the field goes to the onSubmit callback from the params, not to onAction.
    renderSearchField(
        searchQuery,
        searchFieldDelegateParams.onSubmit,
        Modifier.fillMaxWidth().padding(horizontal = ThemeTokens.dimensions.horizontalPadding),
        placeholder
    )
}

@Composable
private fun SubOrderDelegate(section: ContentSectionSubOrder, onAction: (Action) -> Unit) {
    // The section is converted to a sub-order UI item before display, and taps inside it go
    // straight to onAction.
    UiOrder(
        section.toSuborderUiItem(),
        onAction,
        Modifier.fillMaxWidth().padding(horizontal = ThemeTokens.dimensions.horizontalPadding)
    )
}

@Composable
private fun TitleWithIconsDelegate(
    section: ContentSectionTitleWithIcons,
    onAction: (Action) -> Unit
) {
    // Only full width is applied here, with no horizontal padding, unlike most other delegates.
    ContentSectionTitleWithIconsComposable(
        section,
        onAction,
        Modifier.fillMaxWidth()
    )
}

@Composable
private fun TitleDelegate(section: ContentSectionTitle, onAction: (Action) -> Unit) {
    // Same layout as the title-with-icons delegate: full width, no horizontal padding.
    ContentSectionTitleComposable(
        section,
        onAction,
        Modifier.fillMaxWidth()
    )
}

@Composable
private fun FullCardsDelegate(section: ContentSectionFullCards, onAction: (Action) -> Unit) {
    // Draws one FullCard per item in list order; an empty items list draws nothing.
    section.items.forEach { cardData ->
        val uiData =
            app.card.FullCardUiData(
                cardData.action,
                cardData.image,
                cardData.title.orNullIfBlank(),
                cardData.subtitle.orNullIfBlank()
            )
        // Every card gets the same full-width, horizontally padded modifier and the shared
        // onAction.
        FullCard(
            uiData,
            onAction,
            Modifier.fillMaxWidth().padding(horizontal = ThemeTokens.dimensions.horizontalPadding)
        )
    }
}

@Composable
private fun ImageDelegate(section: ContentSectionImage, onAction: (Action) -> Unit) {
    ContentSectionImageComposable(
        section,
        onAction,
        Modifier.fillMaxWidth().padding(horizontal = ThemeTokens.dimensions.horizontalPadding)
    )
}

@Composable
private fun MessageDelegate(section: ContentSectionMessage, onAction: (vallarel.sdk.action.Action) -> Unit) {
    // Only the first item is shown; items must be non-empty, since first() throws
    // NoSuchElementException on an empty list.
    val message = section.items.first()
    // The click lambda forwards only a non-null action, so a message without one ignores taps.
    UiContentSectionMessage(
        message,
        { message.action?.let { onAction(it) } },
        Modifier.fillMaxWidth().padding(horizontal = ThemeTokens.dimensions.horizontalPadding)
    )
}

/**
 * Draws nothing, but registering it means divider sections are still matched by a delegate.
 */
@Composable
private fun DividerDelegate(@Suppress("UNUSED_PARAMETER") section: ContentSectionDivider) {}

@Composable
private fun horizontalSectionItem(
    shelf: ContentSectionShelf,
    params: HorizontalSectionParams
) {
    // Context and params are the remember keys, so a change in either builds a new adapter
    // delegate, while other recompositions reuse the same one.
    val context = LocalContext.current
    val shelfAdapterDelegate = remember(context, params) {
        val layoutInflater = LayoutInflater.from(context)
        // Each shelf gets its own RecycledViewPool; the first lambda ignores its argument, and the
        // other two always return Unchanged and null.
        HorizontalSectionAdapterDelegate(
            context,
            layoutInflater,
            { _ -> },
            RecyclerView.RecycledViewPool(),
            params.priceFormatter,
            params.analyticsLogger,
            params.torraNoProxy,
            params.isLoggedIn,
            params.addToCartProxy,
            params.onAddToCartSideEffect,
            { Unchanged },
            { null },
            params.onAction
        )
    }

    // The factory builds the container and holder once per view; update runs after creation and on
    // recomposition, rebinding the current shelf into the holder stored in the container's tag.
    AndroidView(
        modifier = Modifier.fillMaxWidth(),
        factory = { ctx ->
            val container = FrameLayout(ctx).apply {
                // A MATCH_PARENT width with WRAP_CONTENT height lets the container's height follow
                // the bound shelf content.
                layoutParams =
                    ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
            }
            // The holder is kept on the container so that updates can rebind it.
            val holder = shelfAdapterDelegate.createShelfHolder(container)
            container.addView(holder.itemView)
            container.tag = holder
            container
        },
        update = { container ->
            val holder = container.tag as RecyclerView.ViewHolder
            shelfAdapterDelegate.bindShelf(shelf, holder)
        }
    )
}
