/*
 * Two single-line outlined fields for the login form, one for the e-mail and one for the password,
 * each labelled from a string resource. Both turn an optional error message into the field's error
 * look plus a line of text under it, in the same way. They differ in keyboard setup: the e-mail
 * field's options can be replaced and default to Next, while the password field's are fixed and
 * its text is masked.
 */
package login.components

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import com.niobiumlabs.android.apps.vallarel.R

/** The login e-mail field; a non-null [errorText] marks it as in error and shows under it. */
@Composable
fun EmailTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    errorText: String? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email, imeAction = ImeAction.Next),
) {
    // The supporting slot gets a lambda only when errorText is non-null, and isError follows the
    // same check. For example, "Invalid e-mail" turns the field red and shows that line, while
    // null leaves no supporting line at all.
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        label = { Text(stringResource(R.string.native_login_email)) },
        isError = errorText != null,
        supportingText = errorText?.let { { Text(it) } },
        keyboardOptions = keyboardOptions,
        singleLine = true,
    )
}

/** The login password field; its text shows as dots. */
@Composable
fun PasswordTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    errorText: String? = null,
) {
    // The masking only changes how the text is drawn, so onValueChange still receives the typed
    // characters. The keyboard is fixed to the Password type with Done, and unlike the e-mail
    // field a caller cannot pass other options.
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        label = { Text(stringResource(R.string.native_login_password)) },
        isError = errorText != null,
        supportingText = errorText?.let { { Text(it) } },
        visualTransformation = PasswordVisualTransformation(),
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password, imeAction = ImeAction.Done),
        singleLine = true,
    )
}
