package app.config.resources

import app.config.model.LogConfig

/**
 * The settings an SDK instance is initialised with; its logger is built from [logConfig].
 */
class InitConfig(val logConfig: LogConfig)
