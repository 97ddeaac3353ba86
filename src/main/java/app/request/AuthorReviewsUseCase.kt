package app.request

class AuthorReviewsUseCase: BaseRequest() {
    init {
        // Every instance starts embedding "author"; later builder calls may replace it.
        embed = listOf("author")
    }

    class Builder : BaseBuilder<AuthorReviewsUseCase, Builder>(AuthorReviewsUseCase::class.java)
}
