package login.components

import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable

/** The login flow's top bar: the wiggling logo centred in the title slot. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LoginTopAppBar() {
    CenterAlignedTopAppBar(title = LoginTopBarSingletons.logoLambda)
}
