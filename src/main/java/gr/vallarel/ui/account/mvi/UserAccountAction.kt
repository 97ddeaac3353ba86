/*
 * A shared Parcelable supertype for the account screen's actions.
 */
package gr.vallarel.ui.account.mvi

import android.os.Parcelable

interface UserAccountAction : Parcelable
