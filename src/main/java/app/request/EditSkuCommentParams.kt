/*
 * Holds the id and new text for editing a SKU comment. It asks for the author to be embedded, and
 * the Builder sets both values.
 */
package app.request

class EditSkuCommentParams : BaseRequest() {

    var id: Long = 0
        private set

    var comment: String
        private set


    /**
     * comment starts empty, so a request built without withComment has a blank string rather than
     * null.
     */
    init {
        embed = listOf("author")
        comment = ""
    }

    class Builder : BaseBuilder<EditSkuCommentParams, Builder>(EditSkuCommentParams::class.java) {
        fun withComment(comment: String): Builder {
            mInstance.comment = comment
            return self()
        }

        fun withId(id: Long): Builder {
            mInstance.id = id
            return self()
        }
    }
}
