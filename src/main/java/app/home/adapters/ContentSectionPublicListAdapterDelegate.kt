/*
 * Renders public-list content sections in a RecyclerView as Compose content. onCreateViewHolder
 * builds a holder around a new ComposeView, and isForViewType claims positions that hold a
 * ContentSectionPublicList. onBindViewHolder casts the item, passes it and the payloads to the
 * holder's bind, then attaches tracking to the item view. bind registers each sku with the
 * TorraNoProxy, then sets Compose content whose click callbacks read the section from a state
 * holder and forward to the listeners given to the constructor.
 */
package app.home.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import favorite.sku.state.RenderTorraNo
import favorite.sku.state.TorraNoToggle
import torrano.TorraNoProxy
import torrano.fromContentSectionItemSku
import gr.vallarel.ui.posts.favorite.FavoritePostClickData
import gr.vallarel.ui.userprofile.follow.FollowListUiModel
import gr.vallarel.utils.impressionsanalytics.interactionevents.setClickTracking
import gr.vallarel.utils.impressionsanalytics.interactionevents.setInteractionTracking
import app.tracking.ImpressionAction
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.common.WebUrl
import vallarel.sdk.domain.entities.section.ContentSection
import vallarel.sdk.domain.entities.section.ContentSectionPublicList
import vallarel.sdk.domain.entities.briretor.SocialCommentable
import vallarel.sdk.router.GoToPublicProfile
import vallarel.sdk.router.RouteKey
import theme.VallarelTheme
import ui.publiclists.post.PublicListPostMapper
import ui.publiclists.post.PublicListPostItem

/**
 * Keeps the mapper, the proxy and the listener lambdas only so it can pass them to each ViewHolder
 * it creates.
 */
class ContentSectionPublicListAdapterDelegate(
    context: Context,
    inflater: LayoutInflater,
    private val publicListPostUiModelMapper: PublicListPostMapper,
    private val torraNoProxy: TorraNoProxy,
    private val onAction: (Action) -> Unit,
    private val onFollowButtonClickListener: (FollowListUiModel) -> Unit,
    private val onFavoritePostButtonClickListener: (FavoritePostClickData) -> Unit,
    private val onShareButtonClickListener: (WebUrl) -> Unit,
    private val onCommentsClickListener: (SocialCommentable) -> Unit,
) : AdapterDelegate<ContentSection>(context, inflater, null, emptyList()) {

    /**
     * Wraps one ComposeView. Each bind sets its whole content again, and every user event leaves
     * through the constructor's lambdas or the TorraNoProxy.
     */
    @Suppress("ktlint:standard:property-naming")
    private class ViewHolder(
        private val composeView: ComposeView,
        private val publicListPostUiModelMapper: PublicListPostMapper,
        private val torraNoProxy: TorraNoProxy,
        private val onNavigateToRouteListener: (Action) -> Unit,
        private val onFollowButtonClickListener: (FollowListUiModel) -> Unit,
        private val onFavoritePostButtonClickListener: (FavoritePostClickData) -> Unit,
        private val onShareButtonClickListener: (WebUrl) -> Unit,
        private val onCommentsClickListener: (SocialCommentable) -> Unit,
    ) : RecyclerView.ViewHolder(composeView) {

        /**
         * The order matters: sku handlers are created and given their favorite state before the
         * content that can send TorraNoToggle to them is set. A payload is matched by
         * absoluteAdapterPosition, so data meant for another row is ignored.
         */
        fun bind(
            payloads: MutableList<Any>,
            publicListSection: ContentSectionPublicList,
        ) {
            // A FavoritePostClickData passed in the payloads for this position takes priority
            // over the section's own favorite state. If there is none, the given section is used.
            val newFavoritePostClickData = payloads.filterIsInstance<FavoritePostClickData>()
                .firstOrNull { it.position == absoluteAdapterPosition }

            // Bind sku actions
            for (sku in publicListSection.items) {
                val identifier = sku.baseObjectId
                // Keyed by baseObjectId, so the render here and later toggles for the same sku
                // reach the same handler. A null isFavorited renders as not favorite.
                torraNoProxy.getOrCreateHandler(identifier)
                torraNoProxy.handleAction(identifier, RenderTorraNo(isFavorite = sku.isFavorited ?: false))
            }

            composeView.setContent {
                VallarelTheme {
                    // Holds the section the composable shows. The click lambdas below read this
                    // state when they run, not the value it had when they were remembered.
                    var currentPublicListSection by remember { mutableStateOf(publicListSection) }

                    // With a payload, copy replaces only favoriteSection and keeps every other
                    // field, so follow and share clicks still use the current creator and
                    // shareUrl.
                    newFavoritePostClickData?.let { favoritePostClickData ->
                        currentPublicListSection = currentPublicListSection.copy(favoriteSection = favoritePostClickData.favoriteSection)
                    } ?: run {
                        // Without a payload the passed section wins, which drops any favorite
                        // override applied earlier. The equality check skips the state write when
                        // nothing changed.
                        if (publicListSection != currentPublicListSection) {
                            currentPublicListSection = publicListSection
                        }
                    }

                    // The UI model is mapped from the state, so a favorite-only update changes
                    // what the mapper receives.
                    PublicListPostItem(
                        uiItem = publicListPostUiModelMapper.toUiModel(currentPublicListSection),
                        onSkuItemClickListener = remember(publicListSection) {
                            { skuIndex ->
                                onNavigateToRouteListener(publicListSection.items[skuIndex].action)
                            }
                        },
                        onFollowButtonClickListener = remember {
                            {
                                // Nothing happens unless the creator has a uuid. The follow action
                                // comes from that same creator.
                                currentPublicListSection.creator?.uuid?.let { followUuid ->
                                    val followAction = currentPublicListSection.creator?.followAction!!
                                    onFollowButtonClickListener(FollowListUiModel(followAction, followUuid))
                                }
                            }
                        },
                        onPublicListClickListener = remember {
                            {
                                (currentPublicListSection.action as? RouteKey)?.let {
                                    // Reached only when the section's action is a RouteKey. Any
                                    // other action type makes the list click do nothing.
                                    onNavigateToRouteListener(it)
                                }
                            }
                        },
                        onTorraNoToggle = remember(publicListSection) {
                            { skuIndex ->
                                val sku = publicListSection.items[skuIndex]
                                // Reaches the handler that bind registered under the same
                                // baseObjectId. skuIndex must fall within publicListSection.items,
                                // as it must for the sku click.
                                torraNoProxy.handleAction(
                                    action = TorraNoToggle(sku.fromContentSectionItemSku()),
                                    key = sku.baseObjectId,
                                )
                            }
                        },
                        onFavoritePostButtonClickListener = remember {
                            {
                                // Sends the current favoriteSection with this row's
                                // absoluteAdapterPosition, which is the same type and position
                                // bind looks for in payloads. A null favoriteSection sends
                                // nothing.
                                currentPublicListSection.favoriteSection?.let {
                                    onFavoritePostButtonClickListener(
                                        FavoritePostClickData(
                                            favoriteSection = it,
                                            position = absoluteAdapterPosition,
                                        ),
                                    )
                                }
                            }
                        },
                        onShareButtonClickListener = remember {
                            {
                                // The share click is dropped when shareUrl is null.
                                currentPublicListSection.shareUrl?.let {
                                    onShareButtonClickListener(it)
                                }
                            }
                        },
                        onAvatarClickListener = remember {
                            {
                                // Opens the creator's public profile with the uuid wrapped in
                                // NonBlankString. With no creator or uuid, there is no navigation.
                                currentPublicListSection.creator?.uuid?.let {
                                    onNavigateToRouteListener(
                                        GoToPublicProfile(NonBlankString(it)),
                                    )
                                }
                            }
                        },
                        onCommentsClickListener = remember {
                            {
                                // The comments click is dropped when commentable is null.
                                currentPublicListSection.commentable?.let {
                                    onCommentsClickListener(it)
                                }
                            }
                        },
                    )
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // A new ComposeView is made from the parent's context for each holder. onAction becomes
        // the holder's navigation listener.
        return ViewHolder(
            composeView = ComposeView(parent.context),
            publicListPostUiModelMapper = publicListPostUiModelMapper,
            torraNoProxy = torraNoProxy,
            onNavigateToRouteListener = onAction,
            onFollowButtonClickListener = onFollowButtonClickListener,
            onFavoritePostButtonClickListener = onFavoritePostButtonClickListener,
            onShareButtonClickListener = onShareButtonClickListener,
            onCommentsClickListener = onCommentsClickListener,
        )
    }

    override fun isForViewType(
        items: MutableList<ContentSection>,
        position: Int,
    ): Boolean {
        // This delegate claims a position only when the item there is a ContentSectionPublicList.
        return items[position] is ContentSectionPublicList
    }

    override fun onBindViewHolder(
        items: MutableList<ContentSection>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>,
    ) {
        // Both casts depend on isForViewType having matched this position and on the holder coming
        // from onCreateViewHolder.
        val publicListSection = items[position] as ContentSectionPublicList
        val viewHolder = holder as ViewHolder
        viewHolder.bind(payloads, publicListSection)

        // Tracking is set on itemView after every bind, for interactions and for clicks with
        // ImpressionAction.CLICK, using the section's interactionTracking.
        holder.itemView.setInteractionTracking(publicListSection.interactionTracking)
        holder.itemView.setClickTracking(publicListSection.interactionTracking, ImpressionAction.CLICK)
    }
}
