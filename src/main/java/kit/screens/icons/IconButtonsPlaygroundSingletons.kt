/*
 * Holds the composable lambdas that the icon button playground controls use. They are created
 * once, when the object is first used, so every caller gets the same instances. Each lambda
 * forwards to a private render function that draws one Text. Headings use the small bold label
 * style in the secondary neutral color. Values and toggle captions use the medium regular body
 * style in the primary neutral color.
 */
package kit.screens.icons

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import components.ChipColor
import components.ChipSize
import components.ChipVariant
import androidx.compose.foundation.layout.BoxScope
import theme.DesignTheme

/**
 * Lambda singletons for the IconButtonsPlaygroundScreen controls.
 */
object IconButtonsPlaygroundSingletons {

    /**
     * Shows the chosen ChipVariant through its label property; kindLabelLambda below draws the
     * matching fixed heading.
     */
    val kindLambda: @Composable (ChipVariant) -> Unit = { kind ->
        renderKind(kind)
    }
    val kindLabelLambda: @Composable () -> Unit = {
        renderKindLabel()
    }
    val roleLambda: @Composable (ChipColor) -> Unit = { role ->
        renderRole(role)
    }
    val roleLabelLambda: @Composable () -> Unit = {
        renderRoleLabel()
    }
    val sizeLambda: @Composable (ChipSize) -> Unit = { size ->
        renderSize(size)
    }
    val sizeLabelLambda: @Composable () -> Unit = {
        renderSizeLabel()
    }
    /**
     * The BoxScope receiver lets these serve as Box content; the receiver is passed on to the
     * render function as scope.
     */
    val enabledLambda: @Composable BoxScope.() -> Unit = {
        renderEnabledLabel(this)
    }
    val indicatorLambda: @Composable BoxScope.() -> Unit = {
        renderIndicatorLabel(this)
    }
    /**
     * Forwards to renderPlaygroundSection, which in turn calls playgroundScreen.
     */
    private val playgroundLambda: @Composable () -> Unit = {
        renderPlaygroundSection()
    }

    /**
     * The kind, role and size value renderers differ only in which enum's label they show, so a
     * style change must be made in all three to keep the controls consistent.
     */
    @Composable
    private fun renderKind(kind: ChipVariant) {
        Text(
            text = kind.label,
            style = DesignTheme.typography.body.regular.medium,
            color = DesignTheme.colors.content.neutral.primary,
        )
    }

    @Composable
    private fun renderKindLabel() {
        Text(
            text = "Kind",
            style = DesignTheme.typography.label.bold.small,
            color = DesignTheme.colors.content.neutral.secondary,
        )
    }

    /**
     * Same style and color as renderKind, so role and kind values line up; only the source of the
     * text differs.
     */
    @Composable
    private fun renderRole(role: ChipColor) {
        Text(
            text = role.label,
            style = DesignTheme.typography.body.regular.medium,
            color = DesignTheme.colors.content.neutral.primary,
        )
    }

    @Composable
    private fun renderRoleLabel() {
        Text(
            text = "Role",
            style = DesignTheme.typography.label.bold.small,
            color = DesignTheme.colors.content.neutral.secondary,
        )
    }

    @Composable
    private fun renderSize(size: ChipSize) {
        Text(
            text = size.label,
            style = DesignTheme.typography.body.regular.medium,
            color = DesignTheme.colors.content.neutral.primary,
        )
    }

    @Composable
    private fun renderSizeLabel() {
        Text(
            text = "Size",
            style = DesignTheme.typography.label.bold.small,
            color = DesignTheme.colors.content.neutral.secondary,
        )
    }

    /**
     * Draws only the "Enabled" text; no checkbox or toggle state is read or changed here.
     */
    @Composable
    private fun renderEnabledLabel(scope: BoxScope) {
        Text(
            text = "Enabled",
            style = DesignTheme.typography.body.regular.medium,
            color = DesignTheme.colors.content.neutral.primary,
        )
    }

    /**
     * Drawn exactly like the Enabled caption; only the fixed text differs.
     */
    @Composable
    private fun renderIndicatorLabel(scope: BoxScope) {
        Text(
            text = "Indicator",
            style = DesignTheme.typography.body.regular.medium,
            color = DesignTheme.colors.content.neutral.primary,
        )
    }

    /**
     * Must be composable because it calls playgroundScreen from within composition.
     */
    @Composable
    private fun renderPlaygroundSection() {
        playgroundScreen()
    }
}
