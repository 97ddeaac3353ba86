/*
 * A comments request that asks for the author to be embedded by default.
 */
package app.request

class CommentsRequest: BaseRequest() {
    init {
        embed = listOf("author")
    }

    class Builder: BaseBuilder<CommentsRequest, Builder>(CommentsRequest::class.java)
}
