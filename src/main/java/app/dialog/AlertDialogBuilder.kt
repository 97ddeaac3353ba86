package app.dialog

import androidx.appcompat.app.AlertDialog

/**
 * The app's alert dialog builder is appcompat's: the web view's JavaScript dialogs are built with
 * its message, button and dismiss calls.
 */
typealias AlertDialogBuilder = AlertDialog.Builder
