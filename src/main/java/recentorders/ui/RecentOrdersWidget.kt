/*
 * Renders an app widget that lists recent orders held in the widget's Glance state. The entry
 * composable reads that state, wraps the UI in a theme whose flag depends on the Android version,
 * and passes down a refresh callback and a per-order click action. The layout is a column with a
 * title bar, then either an empty message or a lazy grid of order rows. Many parts appear or hide
 * by comparing LocalSize with the size constants on RecentOrdersAppWidget, so the content depends
 * on the size the host gives the widget.
 */
package recentorders.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.graphics.Color
import androidx.glance.ColorFilter
import androidx.glance.GlanceModifier
import androidx.glance.GlanceTheme
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.LocalContext
import androidx.glance.LocalSize
import androidx.glance.action.Action
import androidx.glance.action.action
import androidx.glance.action.clickable
import androidx.glance.appwidget.ImageProvider
import androidx.glance.appwidget.action.actionStartActivity
import androidx.glance.appwidget.appWidgetBackground
import androidx.glance.appwidget.components.CircleIconButton
import androidx.glance.appwidget.lazy.GridCells
import androidx.glance.appwidget.lazy.LazyVerticalGrid
import androidx.glance.appwidget.lazy.items
import androidx.glance.background
import androidx.glance.currentState
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.unit.ColorProvider
import com.niobiumlabs.android.apps.vallarel.R.dimen as DimenIds
import com.niobiumlabs.android.apps.vallarel.R.drawable as DrawableIds
import com.niobiumlabs.android.apps.vallarel.R.plurals as PluralIds
import app.di.RecentOrdersAppWidget
import com.niobiumlabs.android.apps.vallarel.R.string as StringIds
import app.widget.grantHomeLauncherPermission
import app.orders.RecentOrder

/**
 * Entry composable: the theme flag is true only when SDK_INT is at least S, refresh queues a fetch
 * with true as its second argument, and each order maps to an activity action built from its
 * orderUrl.
 */
@Composable
fun RecentOrdersGlanceApp() {
    val context = LocalContext.current
    // The state is read as a List<RecentOrder>; an empty list leads to the empty message rather
    // than an empty grid.
    val recentOrders = currentState<List<RecentOrder>>()
    RecentOrdersTheme(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        RecentOrdersGlance(
            onRefresh = { RecentOrdersAppWidget.enqueueFetchOrders(context, true) },
            onItemAction = { recentOrder ->
                actionStartActivity(buildBrowseIntent(recentOrder.orderUrl))
            },
            list = recentOrders,
            modifier = GlanceModifier.appWidgetBackground().applyLaunchIntent(context),
        )
    }
}

/**
 * The background drawable is tinted with the theme's widgetBackground color. Padding wraps the
 * whole column, and the title bar is always placed above the content.
 */
@Composable
private fun RecentOrdersGlance(
    onRefresh: () -> Unit,
    onItemAction: (RecentOrder) -> Action,
    list: List<RecentOrder>,
    modifier: GlanceModifier = GlanceModifier,
) = Column(
    modifier = modifier
        .background(
            ImageProvider(DrawableIds.ic_background),
            colorFilter = ColorFilter.tint(GlanceTheme.colors.widgetBackground)
        )
        .padding(dimensionResource(DimenIds.widget_medium_size))
) {
    AdaptiveTitleBar(
        onRefresh,
        GlanceModifier.fillMaxWidth().padding(dimensionResource(DimenIds.widget_medium_size))
    )
    // The branch is chosen only by list size; each order's fields are not checked here.
    if (list.isEmpty()) {
        EmptyScreen()
    } else {
        RecentOrdersGrid(list, onItemAction)
    }
}

@Composable
private fun AdaptiveTitleBar(
    onRefresh: () -> Unit,
    modifier: GlanceModifier = GlanceModifier
) {
    // The bar shows only when the height is strictly above wideSize.height, so at exactly that
    // height or less the refresh button is not shown either.
    if (!hasAboveNormalHeight()) return
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        Image(
            provider = ImageProvider(DrawableIds.ic_app_logo),
            contentDescription = null,
            modifier = GlanceModifier.size(dimensionResource(DimenIds.widget_xx_large_size)),
            colorFilter = ColorFilter.tint(GlanceTheme.colors.primary),
        )
        Text(
            text = stringResource(StringIds.recent_orders_title),
            modifier = GlanceModifier.defaultWeight()
                .padding(horizontal = dimensionResource(DimenIds.widget_medium_size)),
            style = titleTextStyle().copy(color = GlanceTheme.colors.primary),
        )
        // The callback is wrapped in a Glance Action that runs it on click; there is no
        // background, and the icon is tinted with the primary color.
        CircleIconButton(
            imageProvider = ImageProvider(DrawableIds.ic_refresh),
            contentDescription = null,
            onClick = action { onRefresh() },
            modifier = GlanceModifier.size(dimensionResource(DimenIds.widget_xx_large_size)),
            backgroundColor = null,
            contentColor = GlanceTheme.colors.primary,
        )
    }
}

@Composable
private fun EmptyScreen() = Box(
    modifier = GlanceModifier.fillMaxSize(),
    contentAlignment = Alignment.Center
) {
    Text(text = LocalContext.current.getString(StringIds.no_orders))
}

@Composable
private fun OrderDetails(
    title: String,
    subtitle: String,
    modifier: GlanceModifier = GlanceModifier
) {
    // Both detail lines appear only when the width is strictly greater than mediumSize.width.
    if (!hasAboveMediumWidth()) return
    Column(modifier = modifier) {
        Text(
            text = title,
            style = bodyTextStyle().copy(color = GlanceTheme.colors.onSecondaryContainer),
            maxLines = 1
        )
        Text(
            text = subtitle,
            style = bodyTextStyle().copy(
                color = GlanceTheme.colors.primary,
                fontWeight = FontWeight.Bold
            ),
            maxLines = 1
        )
    }
}

@Composable
private fun OrderImage(
    url: String,
    modifier: GlanceModifier = GlanceModifier
) {
    // The image is skipped unless the height is strictly greater than mediumSize.height.
    if (!hasAboveMediumHeight()) return
    val context = LocalContext.current
    val imageUrl = Uri.parse(url)
    // Because the effect is keyed on the parsed Uri, the grant runs again only when the URL
    // changes, not on every recomposition.
    LaunchedEffect(imageUrl) { context.grantHomeLauncherPermission(imageUrl) }
    Box(
        modifier = modifier
            .background(
                ImageProvider(DrawableIds.ic_inner_background),
                colorFilter = ColorFilter.tint(ColorProvider(Color.White))
            )
            .padding(dimensionResource(DimenIds.widget_medium_size))
    ) {
        // The picture is loaded from the parsed URI through the app-widget ImageProvider overload,
        // at the widget_image_size dimension.
        Image(
            provider = ImageProvider(imageUrl),
            contentDescription = null,
            modifier = GlanceModifier.size(dimensionResource(DimenIds.widget_image_size))
        )
    }
}

@Composable
private fun OrderTitle(
    title: String,
    itemCount: Int,
    showCount: Boolean,
    modifier: GlanceModifier = GlanceModifier
) {
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        Text(
            text = title,
            modifier = GlanceModifier.defaultWeight(),
            style = titleTextStyle().copy(color = GlanceTheme.colors.onSecondaryContainer),
            maxLines = if (hasAboveNormalHeight()) 2 else 1
        )
        // itemCount both picks the plural form and fills the format argument, so a count of 3
        // picks the plural form for 3 and inserts 3 into it.
        if (showCount) Text(
            text = LocalContext.current.resources.getQuantityString(
                PluralIds.number_of_items,
                itemCount,
                itemCount
            ),
            style = bodyTextStyle().copy(color = GlanceTheme.colors.onSecondaryContainer),
            maxLines = 1
        )
    }
}

@Composable
private fun RecentOrderItem(
    order: RecentOrder,
    onAction: (RecentOrder) -> Action,
    modifier: GlanceModifier = GlanceModifier
) {
    val context = LocalContext.current
    // The row gets its own click action built from onAction for this order, so a tap on a row
    // opens that order rather than triggering the widget-wide launch click.
    Row(
        modifier = modifier
            .background(
                ImageProvider(DrawableIds.ic_inner_background),
                colorFilter = ColorFilter.tint(GlanceTheme.colors.secondaryContainer)
            )
            .padding(dimensionResource(DimenIds.widget_medium_size))
            .clickable(onAction(order)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // This grant runs on every composition whenever imagePath is set, even when OrderImage
        // then hides itself for lack of height. A null imagePath skips both the grant and the
        // image, but the spacer is still added.
        order.imagePath?.let {
            context.grantHomeLauncherPermission(Uri.parse(it))
            OrderImage(it, GlanceModifier.padding(dimensionResource(DimenIds.widget_medium_size)))
        }
        Spacer(GlanceModifier.size(dimensionResource(DimenIds.widget_medium_size)))
        Column {
            // The count comes from moreItemsCount but is shown only when hasMoreItems is true.
            OrderTitle(
                title = order.title,
                itemCount = order.moreItemsCount,
                showCount = order.hasMoreItems,
                modifier = GlanceModifier.fillMaxWidth()
            )
            OrderDetails(title = order.stateLabel, subtitle = order.expectedDeliveryOnLabel)
        }
    }
}

@Composable
private fun RecentOrdersGrid(
    list: List<RecentOrder>,
    onItemAction: (RecentOrder) -> Action,
    modifier: GlanceModifier = GlanceModifier
) {
    // Below API 31 the grid has a single fixed column. Otherwise each cell must be at least
    // wideSize.width wide, so a width of 2.5 times that value gives 2 columns.
    LazyVerticalGrid(
        gridCells = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            GridCells.Fixed(1)
        } else {
            GridCells.Adaptive(RecentOrdersAppWidget.wideSize.width)
        },
        modifier = modifier.fillMaxSize().padding(
            vertical = if (hasSmallHeight())
                dimensionResource(DimenIds.widget_x_small_size)
            else
                dimensionResource(DimenIds.widget_small_size)
        )
    ) {
        items(list) { order ->
            Box(modifier = GlanceModifier.padding(dimensionResource(DimenIds.widget_small_size))) {
                RecentOrderItem(order, onItemAction)
            }
        }
    }
}

/**
 * Builds a view intent for the URL. Uri.parse does no validation, so a malformed URL only fails
 * when the activity is resolved. CATEGORY_BROWSABLE limits the targets to activities that accept
 * browsable links.
 */
private fun buildBrowseIntent(url: String) =
    Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
        addCategory(Intent.CATEGORY_BROWSABLE)
        // The intent is started from the widget host rather than from one of the app's activities,
        // so it must open a new task.
        flags = Intent.FLAG_ACTIVITY_NEW_TASK
    }

/**
 * getLaunchIntentForPackage returns null when the package has no launcher activity. In that case
 * the receiver modifier is returned unchanged and the background is not clickable.
 */
private fun GlanceModifier.applyLaunchIntent(context: Context): GlanceModifier {
    val modifier =
        context.packageManager.getLaunchIntentForPackage(context.packageName)
            ?.let { clickable(actionStartActivity(it)) }
    return modifier ?: this
}

/**
 * Uses a strict comparison against wideSize's height, unlike hasSmallHeight, which tests exact
 * equality.
 */
@Composable
private fun hasAboveNormalHeight(): Boolean =
    LocalSize.current.height > RecentOrdersAppWidget.wideSize.height

@Composable
private fun hasAboveMediumWidth(): Boolean =
    LocalSize.current.width > RecentOrdersAppWidget.mediumSize.width

@Composable
private fun hasAboveMediumHeight(): Boolean =
    LocalSize.current.height > RecentOrdersAppWidget.mediumSize.height

@Composable
private fun hasSmallHeight(): Boolean =
    LocalSize.current.height == RecentOrdersAppWidget.smallSize.height

/**
 * Returns a shared style that callers copy to change color or weight.
 */
@Composable
private fun titleTextStyle() = RecentOrdersWidgetTextPrimary

@Composable
private fun bodyTextStyle() = RecentOrdersWidgetTextPrimaryXSmall
