/*
 * Parameterless save-for-later action, represented by one data object instance.
 */
package cart.mvi

data object HandleSensitiveCategorySku : SaveForLaterAction()
