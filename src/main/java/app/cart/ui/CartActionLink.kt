package app.cart.ui

import vallarel.sdk.action.Action

/**
 * UI-facing model for a cart line-item link after domain-to-UI mapping.
 */
class CartActionLink(val text: String, val action: Action)
