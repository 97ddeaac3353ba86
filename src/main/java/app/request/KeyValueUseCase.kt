/*
 * Request whose builder keeps its own string map and hands it to extraParams at build time.
 */
package app.request

class KeyValueUseCase : BaseRequest() {

    class Builder : BaseBuilder<KeyValueUseCase, Builder>(KeyValueUseCase::class.java) {

        private val arguments: MutableMap<String, String> = mutableMapOf()

        override fun build(): KeyValueUseCase {
            // This is set just before super.build so the built instance holds this builder's map.
            mInstance.extraParams = arguments
            return super.build()
        }
    }

}
