package vallarel.sdk.domain.entities.common

import kotlinx.parcelize.Parcelize

import app.domain.util.ButtonStyle
import app.domain.util.ColorVariant
import app.domain.util.SizeScale

/**
 * Theme-aware text button entity.
 *
 * Pairs styling fields ([kind], [role], [size]) with a [text] label and optional
 * [indicatorEnd] slot.
 *
 * @property kind Visual style kind; see [ButtonStyle].
 * @property role Color role; see [ColorVariant].
 * @property state Interaction state; see [ThemedButtonState].
 * @property size Optional size token; see [SizeScale].
 * @property text The button label, stored as a [NonBlankString].
 * @property prefix Optional leading [ThemedButtonAffix].
 * @property suffix Optional trailing [ThemedButtonAffix].
 * @property indicatorEnd Optional end indicator, stored as a [NonBlankString].
 */
@Parcelize
data class GarneBexButton(
    val kind: ButtonStyle,
    override val role: ColorVariant,
    override val state: ThemedButtonState,
    override val size: SizeScale? = null,
    val text: NonBlankString,
    val prefix: ThemedButtonAffix? = null,
    val suffix: ThemedButtonAffix? = null,
    val indicatorEnd: NonBlankString? = null
) : ThemedButton()
