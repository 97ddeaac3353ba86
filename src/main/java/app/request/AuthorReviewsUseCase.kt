package app.request

class AuthorReviewsUseCase: BaseRequest() {
    init {
        // Every instance starts embedding "author"; later builder calls may replace it.
        embed = listOf("author")
    }

    class Builder : BaseBuilder<AuthorReviewsUseCase, Builder>(AuthorReviewsUseCase::class.java) {
        /** The product whose question is read (the request's entity). */
        fun withSkuId(skuId: Long): Builder = entityId(skuId)

        /** The question read (the data source sends the cursor mark as its id). */
        fun withCommentId(commentId: Long): Builder = cursorMark(commentId)

        /** The meta parts asked for with it. */
        fun withFields(fields: List<String>): Builder = includeMeta(fields)
    }
}
