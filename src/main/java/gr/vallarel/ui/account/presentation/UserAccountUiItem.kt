package gr.vallarel.ui.account.presentation

import android.os.Parcelable

/**
 * Base UI model with Android [Parcelable] behavior for user account section items.
 */
sealed interface UserAccountUiItem : Parcelable
