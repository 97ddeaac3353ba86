/*
 * Screen states that show filter content; Search acts only while one is current.
 */
package braroren.mvi

sealed interface ContentScreenState : BraroRenScreenState
