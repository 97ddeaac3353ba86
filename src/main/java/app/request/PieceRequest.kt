/*
 * Carries a single piece id, written only by the builder's withPieceId through a private companion
 * writer.
 */
package app.request

class PieceRequest : BaseRequest() {
    /**
     * Stays 0 until withPieceId runs. The builder stores any Long unchecked.
     */
    private var pieceId = 0L

    class PieceRequestBuilder :
        BaseBuilder<PieceRequest, PieceRequestBuilder>(
            PieceRequest::class.java
        ) {
        fun withPieceId(pieceId: Long): PieceRequestBuilder {
            setPieceId(mInstance, pieceId)
            return self()
        }
    }

    fun getPieceId(): Long {
        return pieceId
    }

    companion object {
        private fun setPieceId(
            request: PieceRequest,
            pieceId: Long
        ) {
            request.pieceId = pieceId
        }
    }
}
