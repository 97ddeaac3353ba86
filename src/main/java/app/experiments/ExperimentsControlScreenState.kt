/*
 * Base type for every screen state the experiments handler emits.
 */
package app.experiments

sealed class ExperimentsControlScreenState
