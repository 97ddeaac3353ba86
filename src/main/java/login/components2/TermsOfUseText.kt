/*
 * Shows the terms-of-use sentence with its two embedded phrases made into clickable links. The
 * sentence comes from a format string with both phrases inserted. Each phrase's start is found by
 * searching the sentence, and a link span is attached over that range, underlined in the given
 * color.
 */
package login.components2

import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.LinkInteractionListener
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextDecoration
import com.niobiumlabs.android.apps.vallarel.R

@Composable
fun TermsOfUseText(
    onTermsOfUseClick: () -> Unit,
    onPrivacyPolicyClick: () -> Unit,
    modifier: Modifier = Modifier,
    style: TextStyle = TextStyle.Default,
    color: Color = LocalContentColor.current,
) {
    val blueColor = color
    val termsText = stringResource(R.string.registration_privacy_terms)
    val privacyText = stringResource(R.string.registration_privacy_policy)
    val fullText = stringResource(R.string.native_login_registration_terms, termsText, privacyText)

    val termsIndex = remember(fullText, termsText) { fullText.indexOf(termsText) }
    val privacyIndex = remember(fullText, privacyText) { fullText.indexOf(privacyText) }

    val linkStyles = TextLinkStyles(
        style = style.copy(color = blueColor, textDecoration = TextDecoration.Underline).toSpanStyle()
    )

    // Each link uses its own phrase as its tag, so one listener routes a click by comparing the
    // tag. If both phrases were equal, the terms callback would win.
    val onLinkClick = remember(termsText, privacyText) {
        LinkInteractionListener { link ->
            if (link is LinkAnnotation.Clickable) {
                when (link.tag) {
                    termsText -> onTermsOfUseClick()
                    privacyText -> onPrivacyPolicyClick()
                }
            }
        }
    }

    // The full sentence is appended before the links so their start and end offsets fall inside
    // the built text.
    val annotated = remember(termsText, privacyText, fullText) {
        AnnotatedString.Builder().apply {
            append(fullText)
            addLink(
                LinkAnnotation.Clickable(
                    tag = termsText,
                    styles = linkStyles,
                    linkInteractionListener = onLinkClick,
                ),
                start = termsIndex,
                end = termsIndex + termsText.length,
            )
            addLink(
                LinkAnnotation.Clickable(
                    tag = privacyText,
                    styles = linkStyles,
                    linkInteractionListener = onLinkClick,
                ),
                start = privacyIndex,
                end = privacyIndex + privacyText.length,
            )
        }.toAnnotatedString()
    }

    Text(
        modifier = modifier,
        style = style.copy(color = color),
        text = annotated
    )
}
