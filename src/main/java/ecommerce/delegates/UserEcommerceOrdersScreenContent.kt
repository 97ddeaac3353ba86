package ecommerce.delegates

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.NestedScrollDispatcher
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.niobiumlabs.android.apps.vallarel.R
import gr.vallarel.designsystem.components.buttons.ButtonFilledTertiary
import insets.calculateContentBottomPadding
import app.ui.refresh.PullToRefreshBox
import app.config2.SectionsState
import sectionlayout.ContentAlignment
import delegate.SectionList
import sections.SectionsDelegateRenderer
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.account.ItemsPreview
import vallarel.sdk.domain.entities.category.CategoryFullCard
import vallarel.sdk.domain.entities.common.BlockColors
import vallarel.sdk.domain.entities.common.DensityPixel
import vallarel.sdk.domain.entities.common.FrameStyle
import vallarel.sdk.domain.entities.common.IconDimensions
import vallarel.sdk.domain.entities.common.IconWithDimensions
import vallarel.sdk.domain.entities.common.Message
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.common.ThemedBlockColors
import vallarel.sdk.domain.entities.common.ThemedButtonState
import vallarel.sdk.domain.entities.common.ThemedHexColor
import vallarel.sdk.domain.entities.common.GarneBex
import vallarel.sdk.domain.entities.common.GarneBexButton
import vallarel.sdk.domain.entities.common.ThemedUrlImage
import vallarel.sdk.domain.entities.common.TypographyToken
import vallarel.sdk.domain.entities.media.UrlImage
import vallarel.sdk.domain.entities.section.ContentSection
import vallarel.sdk.domain.entities.section.ContentSectionDivider
import vallarel.sdk.domain.entities.section.ContentSectionFullCards
import vallarel.sdk.domain.entities.section.ContentSectionImage
import vallarel.sdk.domain.entities.section.ContentSectionMessage
import vallarel.sdk.domain.entities.section.ContentSectionSearchField
import vallarel.sdk.domain.entities.section.ContentSectionSubOrder
import vallarel.sdk.domain.entities.section.ContentSectionTitleWithIcons
import vallarel.sdk.domain.entities.section.SubOrderPreviewHeader
import vallarel.sdk.domain.entities.section.SubOrderPreviewHeaderItem
import vallarel.sdk.router.TestOnlyRouteKey
import theme.ThemeTokens
import app.domain.util.ButtonStyle
import app.domain.util.ColorVariant
import app.domain.util.Digit
import app.domain.util.ImageScaleMode

/**
 * Builds a sample sub-order for previews. The preview shows two images against a totalCount of 3,
 * so the header can show the remainder as a count of one more.
 */
private fun createSubOrderSection(id: String): ContentSectionSubOrder {
    val icon = ThemedUrlImage(
        lightImage = UrlImage("icon_light_url"),
        darkImage = UrlImage("icon_dark_url")
    )

    val header = SubOrderPreviewHeader(
        icon = icon,
        items = listOf(
            SubOrderPreviewHeaderItem(
                GarneBex(
                    text = NonBlankString("Εώς Τρίτη 18 Ιουλίου"),
                    color = ThemedHexColor.create("#1c1c1c", "#ededed")!!,
                    typography = TypographyToken.create("Title/Small/2")!!,
                )
            ),
            SubOrderPreviewHeaderItem(
                GarneBex(
                    text = NonBlankString("Σε διανομέα προς παράδοση"),
                    color = ThemedHexColor.create("#398435", "#398435")!!,
                    typography = TypographyToken.create("Body/Small/1")!!,
                )
            )
        ),
        divider = null,
    )

    val items = ItemsPreview(
        items = listOf(
            UrlImage("https://www.shop.example/s/123456.jpg"),
            UrlImage("https://www.shop.example/s/123456.jpg"),
        ),
        totalCount = 3
    )

    val buttons: List<GarneBexButton> = listOf(
        GarneBexButton(
            style = ButtonStyle.FILLED,
            color = ColorVariant.SECONDARY,
            action = ThemedButtonState.Enabled(TestOnlyRouteKey),
            title = NonBlankString("Λεπτομέρειες"),
        ),
    )

    return ContentSectionSubOrder(
        id = id,
        header = header,
        contentPreview = items,
        divider = null,
        buttons = buttons
    )
}

private fun createTitleWithIconsSection(id: String, title: String): ContentSectionTitleWithIcons =
    ContentSectionTitleWithIcons(
        id = id,
        title = GarneBex(
            text = NonBlankString(title),
            color = ThemedHexColor.create("#1c1c1c", "#ededed")!!,
            typography = TypographyToken.create("Title/Medium/2")!!,
        ),
        icon = IconWithDimensions(
            icon = ThemedUrlImage(
                lightImage = UrlImage("https://example.com"),
                darkImage = UrlImage("https://example.com"),
            ),
            dimensions = IconDimensions(
                width = DensityPixel.of(100f)!!,
                height = DensityPixel.of(100f)!!,
            ),
            scaleMode = ImageScaleMode.SCALE_TO_FILL,
            corners = null,
        ),
    )

private fun createSearchFieldSection(id: String): ContentSectionSearchField =
    ContentSectionSearchField(
        id = id,
        title = null,
        label = NonBlankString("Search..."),
    )

private fun createFullCardsSection(id: String): ContentSectionFullCards {
    fun fullCard(
        name: String,
        description: String,
        imageUrl: String,
    ): CategoryFullCard = CategoryFullCard(
        id = TestOnlyRouteKey,
        name = NonBlankString(name),
        description = NonBlankString(description),
        image = UrlImage(imageUrl),
    )

    return ContentSectionFullCards(
        id = id,
        fullCards = listOf(
            fullCard(
                name = "Smartphones",
                description = "Δες όλα τα smartphones",
                imageUrl = "https://www.shop.example/s/category.jpg",
            ),
            fullCard(
                name = "Laptops",
                description = "Δες όλα τα laptops",
                imageUrl = "https://www.shop.example/s/category2.jpg",
            ),
        ),
    )
}

private fun createDividerSection(id: String): ContentSectionDivider =
    ContentSectionDivider(
        id = id,
        divider = ThemedHexColor.create("#ffffff", "#1c1c1c")!!,
        dividerThickness = Digit.FOUR,
    )

/**
 * Sections are listed in display order, with dividers between them. Each id is distinct, because
 * list items may be keyed by id.
 */
fun createSampleSections(): List<ContentSection> = listOf(
    // Search Field
    createSearchFieldSection("search_field_1"),

    // Image
    ContentSectionImage(
        id = "image_id",
        title = null,
        icon =  IconWithDimensions(
            icon = ThemedUrlImage(
                lightImage = UrlImage("https://some.image.url"),
                darkImage = UrlImage("https://some.dark.image.url"),
            ),
            dimensions = IconDimensions(
                width = DensityPixel.of(200f)!!,
                height = DensityPixel.of(200f)!!,
            ),
            scaleMode = ImageScaleMode.SCALE_TO_FILL,
            corners = FrameStyle(cornerRadius = Digit.THREE),
        ),
        iconAlignment = ContentAlignment.CENTER,
    ),

    // Divider
    createDividerSection("divider_1"),

    // Message
    ContentSectionMessage(
        id = "message_1",
        messages = listOf(
            Message(
                text = NonBlankString("Δεν βρέθηκαν αποτελέσματα για την αναζήτησή σου."),
                backgroundColor = ThemedBlockColors(
                    light = BlockColors.create(
                        background = "#101010",
                        text = "#F8F8F8",
                    )!!,
                    dark = BlockColors.create(
                        background = "#FFFFFF",
                        text = "#101010",
                    )!!,
                ),
                cornerRadius = ThemedHexColor.create("#00000000", "#00000000")!!,
                action = null,
            )
        ),
    ),

    // Divider
    createDividerSection("divider_2"),

    // TitleWithIcons
    createTitleWithIconsSection("title_1", "Ανοιχτές παραγγελίες"),

    // Divider
    createDividerSection("divider_3"),

    // SubOrders
    createSubOrderSection("order_1"),

    // Divider
    createDividerSection("divider_4"),

    // SubOrders
    createSubOrderSection("order_2"),

    // Divider
    createDividerSection("divider_5"),

    // TitleWithIcons
    createTitleWithIconsSection("title_2", "Αγόρασε ξανά"),

    // Divider
    createDividerSection("divider_6"),

    // FullCards
    createFullCardsSection("full_cards_1"),

    // Divider
    createDividerSection("divider_7"),

    // TitleWithIcons
    createTitleWithIconsSection("title_3", "Ολοκληρωμένες παραγγελίες"),

    // Divider
    createDividerSection("divider_8"),

    // SubOrder
    createSubOrderSection("order_3"),

    // Divider
    createDividerSection("divider_9"),

    // SubOrder
    createSubOrderSection("order_4"),
)

@Composable
private fun EmptyScreen(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(ThemeTokens.spacing.large)
    ) {
        Image(
            painter = painterResource(R.drawable.saved_orders_empty),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth(),
        )

        Text(
            text = stringResource(R.string.ecommerce_orders_lists_empty_text),
            color = ThemeTokens.colors.text.neutral.secondary,
            style = ThemeTokens.typography.body.medium.regular,
            textAlign = TextAlign.Center,
            modifier = Modifier.fillMaxWidth()
        )
    }
}

@Composable
private fun LoadingScreen(modifier: Modifier = Modifier) {
    Box(modifier = modifier) {
        // Centered inside whatever box the caller gives it. In the footer that is a full-width
        // row.
        CircularProgressIndicator(color = ThemeTokens.colors.primary.fill.base, modifier = Modifier.align(
            Alignment.Center))
    }
}

@Composable
private fun RetryContent(onRetry: () -> Unit, modifier: Modifier = Modifier) {
    Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        ButtonFilledTertiary(
            text = stringResource(R.string.retry),
            onClick = onRetry,
            modifier = Modifier.padding(horizontal = ThemeTokens.spacing.medium),
        )
    }
}

/**
 * Returns false when nothing is laid out. When the list is empty, totalItemsCount - 1 is -1, but
 * the null check on the last visible item wins first. Example: with 10 items and the last visible
 * index at 9, 9 >= 9 gives true.
 */
private fun isListAtEnd(state: LazyListState): Boolean {
    val lastVisibleItem = state.layoutInfo.visibleItemsInfo.lastOrNull()
    // Uses >= rather than ==, so it still holds if the index runs past the count during a layout
    // change.
    return lastVisibleItem != null && lastVisibleItem.index >= state.layoutInfo.totalItemsCount - 1
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun SectionsContent(
    state: SectionsState.ShowingSectionsState,
    onRetry: () -> Unit,
    onAction: SectionsDelegateRenderer,
    modifier: Modifier = Modifier,
    scrollBehavior: TopAppBarScrollBehavior
) {
    val sections = state.sections

    val listState = rememberLazyListState()

    // derivedStateOf makes recomposition happen only when the at-end flag flips, not on every
    // scroll frame. The effect below therefore reruns once per flip.
    val isAtEnd by remember { derivedStateOf { isListAtEnd(listState) } }

    // A dispatcher remembered here keeps one instance across recompositions. It is handed to
    // nestedScroll together with the app bar connection.
    val nestedScrollDispatcher = remember { NestedScrollDispatcher() }

    // Notifies once the last item becomes visible
    LaunchedEffect(isAtEnd, onRetry) {
        if (isAtEnd) {
            onRetry()
        }
    }

    // Fires whenever loadingMore changes, and scrolls only once it turns true. Scrolling to an
    // index of totalItemsCount, one past the last item, brings the footer spinner into view so the
    // user sees that more is loading.
    LaunchedEffect(state.loadingMore) {
        if (state.loadingMore) {
            listState.scrollToItem(listState.layoutInfo.totalItemsCount)
        }
    }

    Column(
        modifier = modifier,
    ) {
        // The app bar's nestedScrollConnection receives this list's scroll deltas, so the top bar
        // collapses and expands along with the list.
        SectionList(
            sections = sections,
            onAction = onAction,
            modifier = Modifier
                .fillMaxSize()
                .nestedScroll(scrollBehavior.nestedScrollConnection, nestedScrollDispatcher),
            state = listState,
            footer = {
                if (state.loadingMore) {
                    LoadingScreen(Modifier.fillMaxWidth())
                }
            },
            contentPadding = PaddingValues(
                bottom = calculateContentBottomPadding()
            )
        )
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun UserEcommerceOrdersScreenContent(
    screenState: SectionsState,
    onAction: (Action) -> Unit,
    onVerticalScrollEnd: () -> Unit,
    onSearchSubmit: (String) -> Unit,
    onRefresh: () -> Unit,
    onRetry: () -> Unit,
    modifier: Modifier = Modifier,
    topBar: TopBarState? = null,
    onAction2: SectionsDelegateRenderer = rememberSectionsDelegateRenderer(
        onAction,
        SearchFieldConfig(stringResource(R.string.ecommerce_orders_search_hint), onSearchSubmit),
        topBar,
    ),
    scrollBehavior: TopAppBarScrollBehavior
) {
    // The pull-to-refresh spinner shows only in the loading state. That state's branch below draws
    // nothing, so this spinner is the only feedback the user gets.
    PullToRefreshBox(
        isRefreshing = screenState is SectionsState.LoadingOrdersState,
        onRefresh = onRefresh,
        modifier = modifier
            .fillMaxSize()
            .background(ThemeTokens.colors.background.surface.primary),
    ) {
        // Every branch is drawn inside the refresh box, so the pull gesture works in the empty and
        // retry states too.
        when (screenState) {
            is SectionsState.LoadingOrdersState -> {
            }
            is SectionsState.NoSectionsState -> {
                // IntrinsicSize.Min keeps the column only as tall as its image and text, so
                // centering places the whole block in the middle.
                EmptyScreen(
                    Modifier
                        .height(IntrinsicSize.Min)
                        .padding(ThemeTokens.spacing.medium)
                        .align(Alignment.Center)
                )
            }
            is SectionsState.RetryState -> {
                // The caller's modifier is not passed here. RetryContent fills the box on its own
                // and centers the button.
                RetryContent(onRetry, modifier = Modifier)
            }
            is SectionsState.ShowingSectionsState -> {
                // The onVerticalScrollEnd callback is passed in as SectionsContent's onRetry, so
                // reaching the end of the list asks for the next page.
                SectionsContent(screenState, onVerticalScrollEnd, onAction2, scrollBehavior = scrollBehavior)
            }
        }
    }
}
