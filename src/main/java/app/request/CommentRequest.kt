/*
 * Holds a comment's id and text for a request that includes "author". The builder fills both
 * through private companion writers.
 */
package app.request

class CommentRequest : BaseRequest() {
    private var id: Int? = null
    private var text: String? = null

    class CommentRequestBuilder :
        BaseBuilder<CommentRequest, CommentRequestBuilder>(
            CommentRequest::class.java
        ) {
        fun withText(comment: String): CommentRequestBuilder {
            setText(mInstance, comment)
            return self()
        }

        /**
         * A null id is stored as given, which clears any earlier id.
         */
        fun withId(id: Int?): CommentRequestBuilder {
            setId(mInstance, id)
            return self()
        }
    }

    fun getText(): String? {
        return text
    }

    fun getId(): Int? {
        return id
    }

    /**
     * Runs after the field initializers, so text starts as "" rather than null, while id stays
     * null until withId is called.
     */
    init {
        setInclude(listOf("author"))
        text = ""
    }

    companion object {
        private fun setText(
            request: CommentRequest,
            text: String
        ) {
            request.text = text
        }

        private fun setId(
            request: CommentRequest,
            id: Int?
        ) {
            request.id = id
        }
    }
}
