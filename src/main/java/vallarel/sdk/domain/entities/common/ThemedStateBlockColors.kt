/*
 * Pairs light and dark StateBlockColors, parceled by the Parcelize plugin.
 */
package vallarel.sdk.domain.entities.common

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class ThemedStateBlockColors(
    val light: StateBlockColors,
    val dark: StateBlockColors,
) : Parcelable
