package api

import app.config.ApplicationConfiguration

interface ConfigurationStore {
    /**
     * The configuration last set; before any, the default one (euro prices, no tab replacements).
     */
    val applicationConfiguration: ApplicationConfiguration

    fun setConfiguration(config: ApplicationConfiguration)
}
