/*
 * Holds one immutable content section: a required RadioButton and start icon, optional progressive
 * text, and an optional actionable end icon beside the section-wide Action, plus optional
 * background, corner radius, border, padding and container styling.
 */
package vallarel.sdk.domain.entities.section

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.ActionableImage
import vallarel.sdk.domain.entities.common.CornerRadius
import vallarel.sdk.domain.entities.common.PaddingConfig
import vallarel.sdk.domain.entities.common.ProgressiveText
import vallarel.sdk.domain.entities.common.RadioButton
import vallarel.sdk.domain.entities.common.ThemedBorder
import vallarel.sdk.domain.entities.common.ThemedContainer
import vallarel.sdk.domain.entities.common.ThemedHexColor
import vallarel.sdk.domain.entities.common.ThemedUrlImage

/**
 * Because this is a data class, equality, hashing and copy cover all eleven constructor
 * properties, and Parcelize builds the Parcel code from the same list.
 */
@Parcelize
data class ContentSectionRadioWithIcons(

    override val id: String,

    val radioButton: RadioButton,

    val text: ProgressiveText?,

    val backgroundColor: ThemedHexColor?,

    val cornerRadius: CornerRadius?,

    val border: ThemedBorder?,

    val padding: PaddingConfig?,

    val startIcon: ThemedUrlImage,

    val endActionableIcon: ActionableImage?,

    val action: Action?,

    val container: ThemedContainer?

): ContentSection, Parcelable
