/*
 * Holds composable lambdas that render UiLockerUnlock with fixed sample data: a tinted close icon,
 * then nine variants of the unlock sheet. Seven variants start from sampleUnlockUiItem() and use
 * data-class copy to override one or two fields. The last two build a confirmation item and a
 * finished item directly. Every variant wraps its content in WithDebugAsyncImageHandler and passes
 * empty onClick and postAction lambdas, so interactions have no effect. No state is shared: each
 * lambda builds a fresh item whenever it is composed.
 */
package app.locker.bottomsheet2

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.niobiumlabs.android.apps.vallarel.R
import coreui.tools.WithDebugAsyncImageHandler
import locker.ui.LockerConfirmationUiItem
import locker.ui.LockerUnlockUiItem.UnlockConfirmationUiItem
import locker.ui.LockerUnlockUiItem.UnlockFinishedUiItem
import vallarel.sdk.action.LockerSuccess
import vallarel.sdk.domain.entities.common.Cta
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.common.ThemedButtonState
import vallarel.sdk.router.GoToOptions
import theme.ThemeTokens

/**
 * Each member is a stored lambda created once with the object, so the composable body runs only
 * when a caller invokes it.
 */
internal object ComposableSingletonsUiLockerUnlockKt {
    // Close icon shown in the unlock bottom sheet
    internal val lambda_1: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_close_icon),
            contentDescription = stringResource(R.string.close),
            tint = ThemeTokens.colors.lockerConfirmationSurfaceBorder.color,
        )
    }

    /**
     * Baseline state: the sample item passed through unchanged, for comparison with the
     * single-field variants below.
     */
    private val lambda_2: @Composable () -> Unit = {
        WithDebugAsyncImageHandler(
            content = {
                UiLockerUnlock(
                    modifier = Modifier,
                    uiItem = sampleUnlockUiItem(),
                    onClick = {},
                    postAction = {},
                )
            },
        )
    }

    /**
     * Pending-unlock state. sampleUnlockUiItem() is called twice, once for the base and once to
     * read its Bluetooth button. The safe call means that if the sample has no button, the field
     * stays null rather than gaining a disabled button.
     */
    private val lambda_3: @Composable () -> Unit = {
        WithDebugAsyncImageHandler(
            content = {
                UiLockerUnlock(
                    modifier = Modifier,
                    uiItem = sampleUnlockUiItem().copy(
                        bluetoothUnlockButton = sampleUnlockUiItem().bluetoothUnlockButton?.copy(
                            themedButtonState = ThemedButtonState.Disabled,
                        ),
                        pendingUnlock = true,
                    ),
                    onClick = {},
                    postAction = {},
                )
            },
        )
    }

    /**
     * Error state: only errorMessage is set, to a fixed non-blank literal, and every other field
     * keeps the sample's value.
     */
    private val lambda_4: @Composable () -> Unit = {
        WithDebugAsyncImageHandler(
            content = {
                UiLockerUnlock(
                    modifier = Modifier,
                    uiItem = sampleUnlockUiItem().copy(
                        errorMessage = NonBlankString.requireNonBlank("Μήνυμα σφάλματος εδώ"),
                    ),
                    onClick = {},
                    postAction = {},
                )
            },
        )
    }

    /**
     * Null lockerNumber, to show how the sheet lays out without a locker number.
     */
    private val lambda_5: @Composable () -> Unit = {
        WithDebugAsyncImageHandler(
            content = {
                UiLockerUnlock(
                    modifier = Modifier,
                    uiItem = sampleUnlockUiItem().copy(
                        lockerNumber = null,
                    ),
                    onClick = {},
                    postAction = {},
                )
            },
        )
    }

    /**
     * Null bluetoothUnlockButton, so the sheet renders with no Bluetooth unlock action.
     */
    private val lambda_6: @Composable () -> Unit = {
        WithDebugAsyncImageHandler(
            content = {
                UiLockerUnlock(
                    modifier = Modifier,
                    uiItem = sampleUnlockUiItem().copy(
                        bluetoothUnlockButton = null,
                    ),
                    onClick = {},
                    postAction = {},
                )
            },
        )
    }

    /**
     * Null lockerPin, to show how the sheet lays out without a PIN.
     */
    private val lambda_7: @Composable () -> Unit = {
        WithDebugAsyncImageHandler(
            content = {
                UiLockerUnlock(
                    modifier = Modifier,
                    uiItem = sampleUnlockUiItem().copy(
                        lockerPin = null,
                    ),
                    onClick = {},
                    postAction = {},
                )
            },
        )
    }

    /**
     * shareEnabled set to false, to show the sheet with sharing turned off.
     */
    private val lambda_8: @Composable () -> Unit = {
        WithDebugAsyncImageHandler(
            content = {
                UiLockerUnlock(
                    modifier = Modifier,
                    uiItem = sampleUnlockUiItem().copy(
                        shareEnabled = false,
                    ),
                    onClick = {},
                    postAction = {},
                )
            },
        )
    }

    /**
     * Confirmation state built without the sample item. The positive Cta carries LockerSuccess and
     * the negative one carries GoToOptions with an empty list. Both leave themedButtonState null.
     * modifier is omitted here, so UiLockerUnlock's default parameter value applies.
     */
    private val lambda_9: @Composable () -> Unit = {
        WithDebugAsyncImageHandler(
            content = {
                UiLockerUnlock(
                    uiItem = UnlockConfirmationUiItem(
                        item = LockerConfirmationUiItem(
                            title = "Η θυρίδα Parcel Hub άνοιξε!",
                            positiveButton = Cta(
                                label = NonBlankString.requireNonBlank("Παρέδωσα το δέμα"),
                                onClick = LockerSuccess,
                                themedButtonState = null,
                            ),
                            negativeButton = Cta(
                                label = NonBlankString.requireNonBlank("Δε χωράει στη θυρίδα"),
                                onClick = GoToOptions(emptyList()),
                                themedButtonState = null,
                            ),
                        ),
                    ),
                    onClick = {},
                    postAction = {},
                )
            },
        )
    }

    /**
     * Finished state with a fixed title and a null logoUrl, so no logo image is requested. As in
     * the confirmation variant, modifier falls back to its default.
     */
    private val lambda_10: @Composable () -> Unit = {
        WithDebugAsyncImageHandler(
            content = {
                UiLockerUnlock(
                    uiItem = UnlockFinishedUiItem(
                        title = NonBlankString.requireNonBlank("Η θυρίδα άνοιξε! Μπορείς τώρα να παραλάβεις το δέμα σου."),
                        logoUrl = null,
                    ),
                    onClick = {},
                    postAction = {},
                )
            },
        )
    }
}
