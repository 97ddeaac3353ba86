/*
 * Default image and size used by the empty-state screen.
 */
package screens2

import androidx.compose.ui.unit.dp
import com.niobiumlabs.android.apps.vallarel.R

object EmptyScreenDefaults {
    val emptyStateRes = R.drawable.empty_state_all_the_posts
    val height = 300.dp
}
