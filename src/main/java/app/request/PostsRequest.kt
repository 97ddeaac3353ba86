/*
 * A posts request whose buildParams always adds include_posts. It is sent as the string "false"
 * unless the Builder calls withIncludePosts.
 */
package app.request

class PostsRequest : BaseRequest() {

    private var includePosts = "false"

    private fun putIncludePosts(arguments: MutableMap<String, Any>) {
        arguments["include_posts"] = includePosts
    }

    override fun buildParams(): MutableMap<String, Any> {
        // The base params come first, so include_posts replaces any entry of the same name.
        val params = super.buildParams()
        putIncludePosts(params)
        return params
    }

    class Builder : BaseBuilder<PostsRequest, Builder>(PostsRequest::class.java) {
        fun withIncludePosts(): Builder {
            mInstance.includePosts = "true"
            return self()
        }
    }

    companion object
}
