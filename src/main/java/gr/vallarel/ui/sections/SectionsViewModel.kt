/*
 * View model for the sections screen that holds no screen logic itself. It receives its data
 * sources, caches and state builders through an internal constructor. The createActionsHandler
 * override hands all of them to a new SectionsActionsHandler, which works on SectionsAction
 * inputs, SectionsScreenState and SectionsEffect outputs. The nested Factory builds instances from
 * a section repository alone.
 */
package gr.vallarel.ui.sections

import api.ActionDispatchApi
import api.CartApi
import api.FeedbackApi
import api.NotificationApi
import api.SkuApi
import api.SkuCatalogApi
import app.api.SdkConfig
import app.content.SectionsAction
import app.content.SectionsActionsHandler
import app.content.SectionsEffect
import app.content.SectionsScreenState
import app.listing.sections.ListingSectionTransformer
import app.listing.sections.ListingStateBuilder
import app.listing.sections.ListingStateFactory
import app.listing.sections.TopBarChangeTracker
import app.screen.base.RefreshEvents
import mvi.ActionsHandler
import mvi.ActionsHandlerViewModel
import sections.repository.SectionRepository

class SectionsViewModel internal constructor(
    private val sendDataSource: FeedbackApi,
    private val cartDataSource: CartApi,
    private val cartChangesStateProvider: TopBarChangeTracker,
    private val skuDataSource: SkuApi,
    private val sponsorshipDataSource: ActionDispatchApi,
    private val configuration: SdkConfig,
    private val screenStateProvider: ListingStateFactory,
    private val listingSectionsTransformer: ListingSectionTransformer,
    private val cache: ListingStateBuilder,
    private val sectionsRepository: SectionRepository,
    private val partialUpdateSectionsDataSource: NotificationApi,
    private val skuComparisonCache: RefreshEvents,
    private val skuComparisonDataSource: SkuCatalogApi
) : ActionsHandlerViewModel<SectionsAction, SectionsScreenState, SectionsEffect>() {
    /**
     * Each constructor dependency is passed through by the same name, so a new dependency must be
     * added both to the constructor and to this call.
     */
    override fun createActionsHandler(): ActionsHandler<SectionsAction, SectionsScreenState, SectionsEffect> {
        return SectionsActionsHandler(
            cartDataSource = cartDataSource,
            cartChangesStateProvider = cartChangesStateProvider,
            skuDataSource = skuDataSource,
            sponsorshipDataSource = sponsorshipDataSource,
            configuration = configuration,
            screenStateProvider = screenStateProvider,
            listingSectionsTransformer = listingSectionsTransformer,
            cache = cache,
            sectionsRepository = sectionsRepository,
            partialUpdateSectionsDataSource = partialUpdateSectionsDataSource,
            sendDataSource = sendDataSource,
            skuComparisonDataSource = skuComparisonDataSource,
            skuComparisonCache = skuComparisonCache
        )
    }

    /**
     * Callers supply only the section repository, and the other twelve constructor arguments must
     * come from whatever implements this interface.
     */
    interface Factory {
        fun create(
            sectionsRepository: SectionRepository
        ): SectionsViewModel
    }
}
