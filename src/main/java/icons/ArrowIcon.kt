package icons

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.niobiumlabs.android.apps.vallarel.R

/** A chevron that points down, or up when [expanded]; callers rotate it to point elsewhere. */
@Composable
fun ArrowIcon(expanded: Boolean, modifier: Modifier = Modifier) {
    Icon(
        painter = painterResource(if (expanded) R.drawable.icn_chevron_up else R.drawable.icn_chevron_down),
        contentDescription = null,
        modifier = modifier,
    )
}
