package vallarel.sdk.domain.entities.section

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.CornerRadius
import vallarel.sdk.domain.entities.common.GarneBex
import vallarel.sdk.domain.entities.common.IconWithDimensions
import vallarel.sdk.domain.entities.common.PaddingConfig
import vallarel.sdk.domain.entities.common.ThemedBadge
import vallarel.sdk.domain.entities.common.ThemedBorder
import vallarel.sdk.domain.entities.common.ThemedContainer
import vallarel.sdk.domain.entities.common.ThemedCounter
import vallarel.sdk.domain.entities.common.ThemedHexColor
import vallarel.sdk.domain.entities.common.ThemedUrlImage

/**
 * A rounded card with a title; everything else is optional.
 */
@Parcelize
data class ContentSectionRoundedCard(
    override val id: String,
    val title: GarneBex,
    val subtitle: GarneBex?,
    val action: Action?,
    val icon: ThemedUrlImage?,
    val backgroundColor: ThemedHexColor?,
    val badge: ThemedBadge?,
    val cornerRadius: CornerRadius?,
    val border: ThemedBorder?,
    val padding: PaddingConfig?,
    val container: ThemedContainer?,
    val counter: ThemedCounter?,
    val iconWithDimensions: IconWithDimensions?,
) : ContentSection, Parcelable
