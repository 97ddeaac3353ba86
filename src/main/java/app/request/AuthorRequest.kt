/*
 * Request whose init sets the include list to "author"; its builder adds nothing.
 */
package app.request

class AuthorRequest : BaseRequest() {
    init {
        setInclude(listOf("author"))
    }

    class AuthorRequestBuilder :
        BaseBuilder<AuthorRequest, AuthorRequestBuilder>(
            AuthorRequest::class.java
        )
}
