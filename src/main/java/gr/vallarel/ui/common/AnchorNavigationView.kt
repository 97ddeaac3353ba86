/*
 * Wraps the Compose anchor-navigation bar in a plain Android view so view-based screens can host
 * it. The selected index and the section map live in Compose snapshot state, so calling
 * selectSection or updateSections from view code recomposes the bar. Taps flow back out through
 * onElementClick.
 */
package gr.vallarel.ui.common

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.AbstractComposeView
import app.screen.base.AnchorNavigation
import theme.VallarelTheme

class AnchorNavigationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AbstractComposeView(context, attrs, defStyleAttr) {
    private var selectedNavigationIndexState by mutableIntStateOf(0)
    private var sectionsNavigation by mutableStateOf<Map<Int, String>>(emptyMap())
    /**
     * Must be assigned before the first tap, because onSectionClicked calls it unchecked and
     * reading an unset lateinit throws.
     */
    lateinit var onElementClick: (Int) -> Unit

    fun selectSection(selectedNavigationIndexState: Int) {
        this.selectedNavigationIndexState = selectedNavigationIndexState
    }

    fun updateSections(elements: Map<Int, String>) {
        sectionsNavigation = elements
    }

    private fun onSectionClicked(index: Int) {
        onElementClick(index)
    }

    @Composable
    private fun renderNavigation() {
        AnchorNavigation(selectedNavigationIndexState, sectionsNavigation, { onSectionClicked(it) })
    }

    @Composable
    override fun Content() {
        // The bar is drawn inside VallarelTheme.
        VallarelTheme {
            renderNavigation()
        }
    }
}
