// Stand-in for the MoEngage SDK's entry point, which no registry serves: the builder takes the app
// id, data center and configs, and initialize keeps the built instance. No network is used.
package com.moengage.core

import android.app.Application
import app.config.model.FcmConfig
import app.config.model.LogConfig
import app.config.model.PushConfig
import core.DataCenter

class MoEngage private constructor(val builder: Builder) {

    class Builder(val application: Application, val appId: String, val dataCenter: DataCenter) {
        var logConfig: LogConfig? = null
        var pushConfig: PushConfig? = null
        var fcmConfig: FcmConfig? = null

        fun setLogConfig(config: LogConfig) = apply { logConfig = config }

        fun setPushConfig(config: PushConfig) = apply { pushConfig = config }

        fun setFcmConfig(config: FcmConfig) = apply { fcmConfig = config }

        fun build() = MoEngage(this)
    }

    companion object {
        @Volatile
        private var instance: MoEngage? = null

        fun initialize(moEngage: MoEngage) {
            instance = moEngage
        }
    }
}
