/*
 * Renders a review's text and, for translatable items, a translate action beneath it, with a
 * crossfade whenever the ui item changes. Each of the three item variants is reduced to its text,
 * a translatable flag and an optional origin language label. Because the when is used as an
 * expression, any new subtype of TextComponentUiItem needs its own branch.
 */
package reviewtext

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.review.text.PlainReviewTextUiItem
import app.review.text.TextComponentUiItem
import app.review.text.TranslatedReviewTextUiItem
import app.review.text.TranslatingReviewTextUiItem
import theme.AppThemeTokens
import theme.body
import theme.secondary
import app.translateaction.TranslateAction as showTranslateAction
import translation.NoSourceLanguageLabel
import translation.SourceLanguageLabel

@Composable
internal fun ReviewText(
    uiItem: TextComponentUiItem,
    onTranslateAction: () -> Unit,
) {
    // The transition runs when uiItem changes by equality. The old content fades out in 20 ms
    // while the new content waits 90 ms and then fades in over 220 ms, so the two barely overlap.
    // The lambda reads state, not uiItem, so the outgoing content keeps showing its own item.
    AnimatedContent(
        targetState = uiItem,
        transitionSpec = {
            fadeIn(animationSpec = tween(durationMillis = 220, delayMillis = 90), initialAlpha = 0f) togetherWith
                fadeOut(animationSpec = tween(durationMillis = 20, delayMillis = 0), targetAlpha = 0f)
        },
        label = "ReviewTextAnimation",
    ) { state ->
        val (text, isTranslatable, sourceLanguageLabel) =
            when (state) {
                is PlainReviewTextUiItem -> Triple(state.text, false, null)
                is TranslatingReviewTextUiItem -> Triple(state.text, true, null)
                is TranslatedReviewTextUiItem -> Triple(state.text, true, state.originLanguageLabel)
            }
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = text,
                color = AppThemeTokens.colors.text.neutral.secondary,
                style = AppThemeTokens.typography.body.regular.small,
            )
            // Plain items show no action. Translating items get NoSourceLanguageLabel because
            // their label is null, and translated items show their origin language.
            if (isTranslatable) {
                val label = sourceLanguageLabel?.let { SourceLanguageLabel(it) } ?: NoSourceLanguageLabel
                Spacer(modifier = Modifier.padding(top = AppThemeTokens.spacing.small))
                showTranslateAction(label, onTranslateAction)
            }
        }
    }
}
