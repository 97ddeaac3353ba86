/*
 * One-shot outcomes of a save: success, or failure to create.
 */
package app.savedsearches.mvi

sealed interface SaveSearchEffect {
    data object SearchSaved : SaveSearchEffect

    data object ShowFailedToCreateError : SaveSearchEffect
}
