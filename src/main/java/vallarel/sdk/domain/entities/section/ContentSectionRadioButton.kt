/*
 * Holds one immutable content section: a required RadioButton and an id that satisfies
 * ContentSection, plus optional background color, corner radius, border, padding, container and
 * Action.
 */
package vallarel.sdk.domain.entities.section

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.CornerRadius
import vallarel.sdk.domain.entities.common.PaddingConfig
import vallarel.sdk.domain.entities.common.RadioButton
import vallarel.sdk.domain.entities.common.ThemedBorder
import vallarel.sdk.domain.entities.common.ThemedContainer
import vallarel.sdk.domain.entities.common.ThemedHexColor

/**
 * Parcelize generates Parcel writing and reading from these constructor properties, so each
 * property type must be one Parcelize can write.
 */
@Parcelize
data class ContentSectionRadioButton(
    override val id: String,

    val radioButton: RadioButton,

    val backgroundColor: ThemedHexColor?,

    val cornerRadius: CornerRadius?,

    val border: ThemedBorder?,

    val padding: PaddingConfig?,

    val action: Action?,

    val container: ThemedContainer?
): ContentSection, Parcelable
