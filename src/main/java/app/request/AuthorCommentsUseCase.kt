package app.request

class AuthorCommentsUseCase: BaseRequest() {
    init {
        // Every instance starts embedding "author"; later builder calls may replace it.
        embedList = listOf("author")
    }

    class Builder : BaseBuilder<AuthorCommentsUseCase, Builder>(AuthorCommentsUseCase::class.java)
}
