/*
 * Loads an order by code for the thank-you screen and turns it into a CartOrderState whose details
 * list is ordered top to bottom: loyalty banner, additional services, first summary section,
 * sub-orders, second and third summary sections, then push notification consent. loadData must run
 * first, because it stores the notification setting and the summary action that
 * togglePushNotificationChoice and dispatchPendingAction later read. Sub-order rows are themed by
 * asking the attached view whether it is dark, and line item previews are capped by the injected
 * count. Failures from either gateway are passed straight to the view's showError.
 */
package cart

import api.NotificationConsentGateway
import api.UserApi
import app.cart.ui.CartOrderState
import app.cart.ui.ThankYouLoadingState
import presenter.BasePresenter
import app.request.NotificationSettingsUseCase
import app.request.OrderStatusUseCase
import result.Failure
import result.Success
import gr.vallarel.ui.cart.presentation.LoyaltyCoinsUiItem
import gr.vallarel.ui.cart.presentation.UiAdditionalServicesSection
import gr.vallarel.ui.cart.presentation.UiOrderSummarySection
import gr.vallarel.ui.cart.presentation.UiPushNotificationSection
import gr.vallarel.ui.cart.presentation.UiSubOrderSection
import gr.vallarel.ui.cart.presentation.UiOrderDetail
import gr.vallarel.ui.common.shopinfostats.presentation.UiShopInfoStat
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.marketplace.LoyaltyOrderBanner
import vallarel.sdk.domain.entities.marketplace.OrderSummarySection
import vallarel.sdk.domain.entities.marketplace.SubOrder
import vallarel.sdk.domain.entities.user.NotificationSetting

class ThankYouPresenter(
    private val userDataSource: UserApi,
    private val userNotificationSettingsDataSource: NotificationConsentGateway,
    private val numberOfVisibleLineItems: Int
) : BasePresenter<ThankYouView>() {

    /**
     * Set on each successful loadData and replaced by the gateway's returned value after a
     * successful toggle; it stays null until loadData has succeeded.
     */
    private var notificationSetting: NotificationSetting? = null

    /**
     * Holds the summary action from the last successful load, so dispatchPendingAction can open it
     * later.
     */
    private var pendingAction: Action? = null

    /**
     * Shows the loading state first, then fetches with push notifications included and the "from"
     * → "thankyou" extra parameter.
     */
    suspend fun loadData(orderCode: String) {
        showLoading()

        val request = OrderStatusUseCase.Builder()
            .orderCode(orderCode)
            .withPushNotifications(true)
            .extraParams(mapOf("from" to "thankyou"))
            .build()
        when (val orderResult = userDataSource.fetchOrder(request)) {
            is Success -> {
                val order = orderResult.value
                val summary = order.summary
                val subOrders = order.suborders
                val loyaltyCoins = order.loyalty
                this.notificationSetting = order.pushNotificationSetting
                this.pendingAction = summary?.action

                // takeIf turns an empty list into null, so the additional services section is
                // added only when there is at least one item.
                val additionalServicesItems = order.additionalServicesDetailsItems
                    ?.takeIf { additionalItems-> additionalItems.isNotEmpty() }

                val subtitle = summary?.title ?: ""
                val summaryTexts: List<String> = summary?.items?.map { it.value } ?: emptyList()
                // A missing summary or title gives an empty subtitle, so hasError becomes true and
                // the state asks for the default title instead.
                val hasError: Boolean = subtitle.isEmpty()

                // The add order is the on-screen order of the details; every section is optional,
                // and any that is null is simply skipped.
                val uiItems = buildList<UiOrderDetail> {
                    // Top
                    loyaltyCoins?.let { add(it.toLoyaltyCoinsUiItem()) }
                    additionalServicesItems?.let { add(UiAdditionalServicesSection(it)) }
                    // Middle
                    summary?.firstSection?.let { add(it.toUiOrderSummarySection(true)) }
                    // The first summary section gets true for removing its bottom rounded corners.
                    // Only the last sub-order gets bottom rounded corners: with three sub-orders,
                    // indexes 0 and 1 pass false and index 2 passes true.
                    subOrders.forEachIndexed { index, subOrder ->
                        add(subOrder.toSubOrderUi(index == subOrders.size - 1))
                    }
                    // Bottom
                    summary?.secondSection?.let { add(it.toUiOrderSummarySection()) }
                    summary?.thirdSection?.let { add(it.toUiOrderSummarySection()) }
                    // Notifications
                    notificationSetting?.let { add(UiPushNotificationSection(it.isSelected)) }
                }

                setViewState(
                    CartOrderState(
                        title = subtitle,
                        showDefaultTitle = hasError,
                        description = summaryTexts,
                        details = uiItems,
                        order = order
                    )
                )
            }
            is Failure -> {
                // On failure no state is set, so the view keeps the loading state it was given at
                // the start.
                withView { it.showError(orderResult.error) }
            }
        }
    }

    suspend fun togglePushNotificationChoice() {
        // Returns without doing anything when no setting has been loaded yet, or when the order
        // carried none.
        val oldPushNotificationState = this.notificationSetting ?: return
        // The flip happens on the held object itself, and that same object is what the request
        // sends.
        oldPushNotificationState.isSelected = !oldPushNotificationState.isSelected

        val request = NotificationSettingsUseCase.Builder()
            .notificationSetting(oldPushNotificationState)
            .build()
        when (val notificationSettingResult = userNotificationSettingsDataSource.fetchNotificationSetting(request)) {
            is Success -> {
                // The stored setting is replaced by the gateway's result rather than kept as the
                // locally flipped object.
                this.notificationSetting = notificationSettingResult.value
            }
            is Failure -> {
                withView { it.showError(notificationSettingResult.error) }
            }
        }
    }

    fun dispatchPendingAction() {
        // Does nothing when no view is attached or when the last load had no summary action.
        withView { view -> pendingAction?.let { view.openAction(it) } }
    }

    override fun showLoading() {
        // Loading is not a separate view call; it is expressed by handing the view the
        // ThankYouLoadingState as data.
        withView { it.setData(ThankYouLoadingState) }
    }

    private fun setViewState(state: CartOrderState) {
        withView { it.setData(state) }
    }

    private fun LoyaltyOrderBanner.toLoyaltyCoinsUiItem() = LoyaltyCoinsUiItem(
        title = title.value,
        image = imageUrl.url,
        action = action
    )

    private fun SubOrder.toSubOrderUi(addBottomRoundedCorners: Boolean): UiSubOrderSection {
        // The view is asked for its theme because badges pick a variant by theme. This runs inside
        // loadData's success branch; with no view attached the result is never shown.
        var isDarkTheme = false
        withView { isDarkTheme = it.isDarkTheme() }
        // select picks the badge variant for the current theme; if no view was attached,
        // isDarkTheme stays false and the light variant is used.
        val badge = badge?.select(isDarkTheme)
        val shopInfoBadge = shopInfo?.badge?.select(isDarkTheme)
        // When a badge has no text color, the fallback is white in dark theme and black otherwise.
        // Image previews drop line items with no image before taking the first
        // numberOfVisibleLineItems. For example, five line items with three visible gives
        // showMoreLineItems true and numberOfExtraLineItems 2.
        return UiSubOrderSection(
            shopName = shopName,
            showDeliveryEstimation = badge != null,
            deliveryEstimation = badge?.text.orEmpty(),
            deliveryTextColor = badge?.textColor?.value ?: if (isDarkTheme) "#ffffff" else "#000000",
            deliveryBackgroundColor = badge?.backgroundColor?.value.orEmpty(),
            deliveryIcon = badge?.icon?.url,
            showDeliveryIcon = badge?.icon != null,
            lineItemsImages = lineItems.mapNotNull { it.image?.url }.take(numberOfVisibleLineItems),
            showAdditionalServices = additionalServices != null,
            showMoreLineItems = lineItems.size > this@ThankYouPresenter.numberOfVisibleLineItems,
            numberOfExtraLineItems = lineItems.size - this@ThankYouPresenter.numberOfVisibleLineItems,
            additionalServicesTitle = additionalServices?.title ?: "",
            additionalServicesContent = additionalServices?.content ?: "",
            showShopInfoStats = shopInfo != null,
            shopInfoStats = shopInfo?.statistics.orEmpty().map {
                // The stat's icon flag and its URL both come from the same nullable icon, and a
                // missing icon becomes an empty string.
                UiShopInfoStat(
                    it.title,
                    it.subtitle,
                    it.icon != null,
                    it.icon?.url ?: ""
                )
            },
            showShopInfoLogo = shopInfo?.logo != null,
            shopInfoLogo = shopInfo?.logo?.url ?: "",
            showShopInfoBadge = shopInfoBadge != null,
            shopInfoBadgeText = shopInfoBadge?.text ?: "",
            shopInfoBadgeTextColor = shopInfoBadge?.textColor?.value ?: if (isDarkTheme) "#ffffff" else "#000000",
            shopInfoBadgeBackgroundColor = shopInfoBadge?.backgroundColor?.value.orEmpty(),
            shopInfoBadgeIcon = shopInfoBadge?.icon?.url.orEmpty(),
            addBottomRoundedCorners = addBottomRoundedCorners
        )
    }

    /**
     * Only the first summary section is called with true; the second and third use the default
     * false.
     */
    private fun OrderSummarySection.toUiOrderSummarySection(removeBottomRoundedCorners: Boolean = false) =
        UiOrderSummarySection(
            title = title,
            imageUrl = image.url,
            values = values.map { it.value },
            removeBottomRoundedCorners = removeBottomRoundedCorners
        )

}
