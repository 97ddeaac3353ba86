package app.experiments

/**
 * Sealed, so the handler's registrations cover every action of the experiments screen.
 */
sealed class ExperimentsControlAction
