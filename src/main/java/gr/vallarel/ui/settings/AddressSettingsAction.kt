/*
 * Marks a pending settings action, with NONE meaning nothing is pending.
 */
package gr.vallarel.ui.settings

enum class AddressSettingsAction {
    NONE,
    ADD_ADDRESS,
}
