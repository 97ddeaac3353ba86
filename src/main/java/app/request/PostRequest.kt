/*
 * Holds a post's id, title and body for a request that includes "author". The builder fills all
 * three through private companion writers, and getters read them back.
 */
package app.request

class PostRequest : BaseRequest() {
    private var id: Long? = null
    private var title: String? = null
    private var body: String? = null

    class PostRequestBuilder :
        BaseBuilder<PostRequest, PostRequestBuilder>(
            PostRequest::class.java
        ) {
        fun withBody(body: String): PostRequestBuilder {
            setBody(mInstance, body)
            return self()
        }

        /**
         * A null id is stored as given, which clears any earlier id.
         */
        fun withId(id: Long?): PostRequestBuilder {
            setId(mInstance, id)
            return self()
        }

        fun withTitle(title: String): PostRequestBuilder {
            setTitle(mInstance, title)
            return self()
        }
    }

    fun getBody(): String? {
        return body
    }

    fun getId(): Long? {
        return id
    }

    fun getTitle(): String? {
        return title
    }

    /**
     * Declared after the field initializers, so it overwrites their null title and body with empty
     * strings. id stays null until withId.
     */
    init {
        setInclude(listOf("author"))
        title = ""
        body = ""
    }

    companion object {
        private fun setBody(
            request: PostRequest,
            body: String
        ) {
            request.body = body
        }

        private fun setId(
            request: PostRequest,
            id: Long?
        ) {
            request.id = id
        }

        private fun setTitle(
            request: PostRequest,
            title: String
        ) {
            request.title = title
        }
    }
}
