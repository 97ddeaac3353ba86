/*
 * Defines the two header button UI models that carry one action and a title: one adds a themed
 * background colour, the other shows only the image. HeaderButtonUiItem.create builds both as
 * Parcelable data classes.
 */
package gr.vallarel.ui.home.presentation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.ThemedHexColor

sealed class HeaderButtonSingleActionUiItem(
    override val imageUrlLight: String,
    override val imageUrlDark: String
) : HeaderButtonUiItem(imageUrlLight, imageUrlDark) {

    /**
     * The factory picks this item for SingleActionButtonWithBgAttributes. Its constructor
     * overrides the parent's image URL properties, so Parcelize writes them along with the other
     * fields.
     */
    @Parcelize
    data class HeaderButtonWithBgUiItem(
        override val imageUrlLight: String,
        override val imageUrlDark: String,
        val themedBgColor: ThemedHexColor,
        val action: Action,
        val title: String
    ) : HeaderButtonSingleActionUiItem(imageUrlLight, imageUrlDark), Parcelable

    @Parcelize
    data class HeaderButtonImageUiItem(
        override val imageUrlLight: String,
        override val imageUrlDark: String,
        val action: Action,
        val title: String
    ) : HeaderButtonSingleActionUiItem(imageUrlLight, imageUrlDark), Parcelable
}
