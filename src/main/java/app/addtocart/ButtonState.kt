package app.addtocart

/**
 * Common parent of the idle full-width buttons that show no quantity yet.
 */
abstract class ButtonState : ShowingCartState()
