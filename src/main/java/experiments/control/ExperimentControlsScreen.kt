/*
 * Renders a scrollable list of experiment controls, each shown as a title followed by a boxed
 * group of radio-button options. UiExperimentsControl lays out one list item per control and
 * passes that control's options to ExperimentControlOptions, which draws one radio row per option.
 * Tapping a row hands that option's action, which may be null, to the caller's onAction. Selection
 * is read from each option's isSelected and never changed here, so a new choice only shows once
 * the caller supplies updated controls.
 */
package experiments.control

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ui.checkbox.RadioButtonWithLabel
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.user.AlternativeOption
import vallarel.sdk.domain.entities.user.ExperimentControl
import theme.AppTheme
import vallarel.sdk.domain.entities.common.ProgressiveText

/**
 * Draws one full-width radio row per option, in list order; an empty list gives an empty column.
 */
@Composable
private fun ExperimentControlOptions(
    options: List<AlternativeOption>,
    onAction: (Action?) -> Unit,
    modifier: Modifier =  Modifier
)
{
    val theme = AppTheme.spacing
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(theme.spacingTop)
    ) {
        options.forEach {  option ->
            RadioButtonWithLabel(
                selected = option.isSelected,
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable {
                        // Only forwards the action; the selected state stays as the caller passed
                        // it.
                        onAction.invoke(option.action)
                    }
                    .padding(
                        theme.avatarSize
                    ),
                label = option.name.text
            )
        }
    }

}

/**
 * The caller owns listState, so the scroll position can be kept and driven from outside this
 * composable.
 */
@Composable
internal fun UiExperimentsControl(
    experimentControls: List<ExperimentControl>,
    listState: LazyListState,
    onAction: (Action?) -> Unit,
    modifier: Modifier = Modifier,
    ) {
    val theme = AppTheme.spacing
    LazyColumn(
        modifier = modifier,
        state = listState,
        verticalArrangement = Arrangement.spacedBy(theme.spacingTop),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        items(
            experimentControls,
            // each control is keyed by its title text
            key = { control ->
                control.title.text
            }
        ) { control ->
            val theme = AppTheme.spacing
            val textStyles = AppTheme.typography
            val colors = AppTheme.colors

            ProgressiveText(
                text = control.title,
                color = colors.content.text.primary,
                style = textStyles.body.medium.regular
            )

            Spacer(modifier = Modifier.height(theme.zeroInset))

            // The options sit on a rounded secondary-surface background with spacingTop padding
            // inside, and the spacer below separates them from the next control.
            ExperimentControlOptions(
                control.options, onAction,
                modifier = Modifier
                    .fillMaxWidth()
                    .background(colors.background.surface.secondary, AppTheme.shapes.medium)
                    .padding(theme.spacingTop)
            )


            Spacer(modifier = Modifier.height(theme.spacingTop))


        }
    }
}
