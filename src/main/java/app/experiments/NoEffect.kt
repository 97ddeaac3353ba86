/*
 * Empty effect that the handler emits right before each fetch-failure error.
 */
package app.experiments

object NoEffect : ExperimentsControlEffect()
