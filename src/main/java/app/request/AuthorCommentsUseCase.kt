/*
 * Request preset to embed "author", built through the generic BaseBuilder.
 */
package app.request

class AuthorCommentsUseCase: BaseRequest() {
    init {
        embed = listOf("author")
    }

    class Builder : BaseBuilder<AuthorCommentsUseCase, Builder>(AuthorCommentsUseCase::class.java)
}
