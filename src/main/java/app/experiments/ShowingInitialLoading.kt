/*
 * State emitted while the first fetch runs, before any controls exist.
 */
package app.experiments

data object ShowingInitialLoading : ExperimentsControlScreenState()
