package compose

import androidx.compose.ui.platform.ComposeView
import app.review.text.ReviewTextComponentParams
import app.review.text.toTextComponentUiItem
import reviewtext.ReviewText
import theme.setThemedContent

/**
 * Shows a review's text in the review cell's compose view, in the form its content takes (plain,
 * or translated with the source language label).
 */
fun ComposeView.bind(params: ReviewTextComponentParams) {
    setThemedContent {
        ReviewText(params.reviewText.toTextComponentUiItem(), onTranslateAction = {})
    }
}
