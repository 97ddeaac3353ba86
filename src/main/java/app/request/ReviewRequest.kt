/*
 * Holds a review's title, body and id. It asks for the author to be embedded, and the Builder sets
 * each value.
 */
package app.request

class ReviewRequest : BaseRequest() {

    var title: String
        private set

    var body: String
        private set

    /**
     * Stays 0 unless withId is called.
     */
    var id: Long = 0
        private set

    /**
     * title and body start empty, so a request built without them has blank strings rather than
     * null.
     */
    init {
        embed = listOf("author")
        title = ""
        body = ""
    }

    class Builder : BaseBuilder<ReviewRequest, Builder>(ReviewRequest::class.java) {

        fun withBody(body: String): Builder {
            mInstance.body = body
            return self()
        }

        fun withId(id: Long): Builder {
            mInstance.id = id
            return self()
        }

        fun withTitle(title: String): Builder {
            mInstance.title = title
            return self()
        }
    }
}
