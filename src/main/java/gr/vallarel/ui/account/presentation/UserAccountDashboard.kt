/*
 * Sealed marker for account entries that act as dashboard sections.
 */
package gr.vallarel.ui.account.presentation

sealed interface UserAccountDashboard : UserAccountUiItem
