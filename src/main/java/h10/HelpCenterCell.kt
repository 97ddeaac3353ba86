/*
 * Draws one full-width text row showing the help-centre string, in the neutral text colour and
 * medium body style. Tapping anywhere on the row runs the caller's onClick. The caller's modifier
 * is extended, not replaced.
 */
package h10

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.niobiumlabs.android.apps.vallarel.R
import theme.VallarelThemeTokens

/**
 * The help-centre entry of the empty cart: one tappable row.
 */
@Composable
fun HelpCenterCell(onClick: () -> Unit, modifier: Modifier = Modifier) {
    // Padding comes after clickable, so the padded space is part of the tap target.
    Text(
        text = stringResource(R.string.help_center_entry),
        modifier = modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(VallarelThemeTokens.spacing.large),
        color = VallarelThemeTokens.colors.text.neutral.primary,
        style = VallarelThemeTokens.typography.body.medium.regular,
    )
}
