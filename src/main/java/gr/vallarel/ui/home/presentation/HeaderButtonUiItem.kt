/*
 * Maps a domain HeaderButton to the matching sealed UI item by checking the runtime type of its
 * attributes. Orders attributes are split again by their order state into a badge or a progress
 * item. The two single-action kinds copy the images, the title and the button's own action. Every
 * branch takes the light and dark URLs from urlImage, so every item exposes them through the
 * shared open properties.
 */
package gr.vallarel.ui.home.presentation

import android.os.Parcelable
import vallarel.sdk.domain.entities.home.HeaderButton
import vallarel.sdk.domain.entities.home.HomeButtonStateAsBadge
import vallarel.sdk.domain.entities.home.HomeButtonStateAsProgress
import vallarel.sdk.domain.entities.home.OrdersButtonAttributes
import vallarel.sdk.domain.entities.home.SingleActionButtonAttributes
import vallarel.sdk.domain.entities.home.SingleActionButtonWithBgAttributes

sealed class HeaderButtonUiItem(
    open val imageUrlLight: String,
    open val imageUrlDark: String
) : Parcelable {

    companion object {

        fun create(headerButton: HeaderButton): HeaderButtonUiItem {
            // Each branch casts attributes explicitly to the type it just checked instead of
            // relying on a smart cast. For example, OrdersButtonAttributes goes to
            // createOrdersItem and never reaches the single-action branches.
            return when (headerButton.attributes) {
                is OrdersButtonAttributes ->
                    createOrdersItem(attributes = headerButton.attributes as OrdersButtonAttributes)
                is SingleActionButtonWithBgAttributes -> {
                    val attr = headerButton.attributes as SingleActionButtonWithBgAttributes
                    HeaderButtonSingleActionUiItem.HeaderButtonWithBgUiItem(
                        attr.urlImage.light.url,
                        attr.urlImage.dark.url,
                        attr.bgColor,
                        headerButton.action,
                        attr.title
                    )
                }
                else -> {
                    // Any attributes type other than the two matched above is cast to
                    // SingleActionButtonAttributes. An instance of some other type would throw
                    // ClassCastException here instead of reaching a default.
                    val attr = headerButton.attributes as SingleActionButtonAttributes
                    HeaderButtonSingleActionUiItem.HeaderButtonImageUiItem(
                        attr.urlImage.light.url,
                        attr.urlImage.dark.url,
                        headerButton.action,
                        attr.title
                    )
                }
            }
        }

        private fun createOrdersItem(attributes: OrdersButtonAttributes): HeaderButtonUiItem {
            // This when is an expression with no else branch, so it compiles only because
            // orderState's declared type allows just these two subtypes. The badge item keeps text
            // and badge colours, and the progress item keeps a progress colour.
            return when (val state = attributes.orderState) {
                is HomeButtonStateAsBadge -> {
                    HeaderButtonOrdersUiItem.HeaderButtonBadgeUiItem(
                        imageUrlLight = attributes.urlImage.light.url,
                        imageUrlDark = attributes.urlImage.dark.url,
                        bgColor = attributes.bgColor,
                        value = state.value,
                        textColor = state.textColor,
                        badgeBgColors = state.badgeBgColors
                    )
                }
                is HomeButtonStateAsProgress -> {
                    HeaderButtonOrdersUiItem.HeaderButtonProgressUiItem(
                        imageUrlLight = attributes.urlImage.light.url,
                        imageUrlDark = attributes.urlImage.dark.url,
                        bgColor = attributes.bgColor,
                        value = state.value,
                        progressColor = state.progressColor
                    )
                }
            }
        }
    }
}
