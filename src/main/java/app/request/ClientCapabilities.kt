/*
 * Builds a request that says which client features are supported. Each builder setter does two
 * things: it sets the instance's private field, and it writes the value as a string into a params
 * map under its request key. build passes that map to setExtraParams and then calls the base
 * build. Only setters that were called add an entry, so a default (reels, pills and media true,
 * custom lists and lite mode false) is never in the map unless it is set on purpose.
 */
package app.request

class ClientCapabilities : BaseRequest() {
    private var from: String = ""
    private var supportCustomLists = false
    private var supportReels = true
    private var supportPills = true
    private var supportMedia = true
    private var liteMode = false

    class Builder : BaseBuilder<ClientCapabilities, Builder>(ClientCapabilities::class.java) {
        private val params = mutableMapOf<String, String>()

        override fun build(): ClientCapabilities {
            // This runs before super.build(), so the instance already has the collected params
            // when it is returned.
            mInstance.setExtraParams(params)
            return super.build()
        }

        fun from(from: String): Builder {
            mInstance.from = from
            params["from"] = from
            return self()
        }

        fun supportCustomLists(supportCustomLists: Boolean): Builder {
            mInstance.supportCustomLists = supportCustomLists
            params["support_custom_sku_lists"] = supportCustomLists.toString()
            return self()
        }

        fun supportReels(supportReels: Boolean): Builder {
            mInstance.supportReels = supportReels
            params["support_reels"] = supportReels.toString()
            return self()
        }

        fun supportPills(supportPills: Boolean): Builder {
            mInstance.supportPills = supportPills
            params["support_pills"] = supportPills.toString()
            return self()
        }

        fun supportMedia(supportMedia: Boolean): Builder {
            mInstance.supportMedia = supportMedia
            params["support_media"] = supportMedia.toString()
            return self()
        }

        fun liteMode(liteMode: Boolean): Builder {
            mInstance.liteMode = liteMode
            params["lite_mode"] = liteMode.toString()
            return self()
        }
    }
}
