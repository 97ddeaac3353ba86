/*
 * Provides icon lambdas for the login text fields as object properties, so each lambda is created
 * once when the object initializes and every caller gets the same instance.
 */
package login.components

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import e1.a_2
import f1.c_2
import gr.vallarel.login.DrawableResourceIds

internal object LoginTextFieldSingletons {
    /**
     * The three private lambdas draw a 16 dp icon from c_2.a or f1.a_2.a given a_2.a.a(), while
     * the two public ones use drawable resources at Icon's default size.
     */
    private val blankTextFieldLambda: @Composable (() -> Unit) = {
        Icon(c_2.a(a_2.a.a()), contentDescription = "", modifier = Modifier.size(16.dp))
    }

    private val placeholderLambda: @Composable (() -> Unit) = {
        Icon(c_2.a(a_2.a.a()), contentDescription = "", modifier = Modifier.size(16.dp))
    }

    val emailIconLambda: @Composable (() -> Unit) = {
        Icon(painter = painterResource(DrawableResourceIds.ic_email), contentDescription = null)
    }

    val lockIconLambda: @Composable (() -> Unit) = {
        Icon(painter = painterResource(DrawableResourceIds.ic_lock), contentDescription = null)
    }

    private val trailingPlaceholderLambda: @Composable (() -> Unit) = {
        Icon(f1.a_2.a(a_2.a.a()), contentDescription = "", modifier = Modifier.size(16.dp))
    }
}
