package app.model3

import app.config.SdkConfig
import app.config.resources.InitConfig
import app.handler.DataHandler
import app.handler.DataHandlerImpl
import moengage.thread.NamedThreadFactory
import moengage.thread.buildTag
import app.utils.AppStateUtils
import sdk.logging.ConfigurableLogAdapter
import sdk.logging.Logger
import java.util.concurrent.Executors

/**
 * Holds one SDK instance's logger, data handler and mutable config; the logger is built from
 * initConfig and tagged with the meta id.
 */
internal class SdkInstance(
    val meta: InstanceConfig,
    val initConfig: InitConfig,
    config: SdkConfig,
) {
    @JvmField
    val logger: Logger = Logger.create(
        "MoEngage",
        meta.instanceId,
        setOf(ConfigurableLogAdapter(initConfig.logConfig))
    )

    val instanceId: String = AppStateUtils.newUniqueId()
        get() {
            return field
        }

    /**
     * The executor thread is named from the generated instanceId, which must already be set, so
     * this property must stay below it.
     */
    val dataHandler: DataHandler = DataHandlerImpl(
        logger = logger,
        executorService = Executors.newSingleThreadExecutor(NamedThreadFactory.create(buildTag(null, instanceId))),
    )

    /**
     * Replaceable after construction; the logger and data handler keep the values they were built
     * with.
     */
    var config: SdkConfig = config
        set(value) {
            field = value
        }
}
