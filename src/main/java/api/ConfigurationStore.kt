package api

import app.config.ApplicationConfiguration

interface ConfigurationStore {
    /**
     * Null until a configuration has been set.
     */
    val applicationConfiguration: ApplicationConfiguration?

    fun setConfiguration(config: ApplicationConfiguration)
}
