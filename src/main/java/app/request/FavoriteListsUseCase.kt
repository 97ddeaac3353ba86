/*
 * Builds a favorite-lists request. The template and favoritable id are written both to the
 * instance and to a params map, which build() hands to setExtraParams.
 */
package app.request

class FavoriteListsUseCase : BaseRequest() {
    var template: String = ""
        private set

    private var favoritableId: String = ""

    class Builder : BaseBuilder<FavoriteListsUseCase, Builder>(FavoriteListsUseCase::class.java) {
        private val params: MutableMap<String, String> = mutableMapOf()

        /**
         * The collected params reach the instance only here, so every with-method should be called
         * before build().
         */
        override fun build(): FavoriteListsUseCase {
            mInstance.setExtraParams(params)
            return super.build()
        }

        fun withCustomTemplate(): Builder {
            mInstance.template = "custom"
            params["template"] = mInstance.template
            return self()
        }

        fun withFavoritableId(favoritableId: String): Builder {
            mInstance.favoritableId = favoritableId
            params["favorite_id"] = favoritableId
            return self()
        }
    }
}
