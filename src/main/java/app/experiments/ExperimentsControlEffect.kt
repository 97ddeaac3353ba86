/*
 * Base type for the one-off effects the experiments handler emits.
 */
package app.experiments

sealed class ExperimentsControlEffect
