/*
 * Chooses where a text field's cursor lands when it moves onto text touched by a visual
 * transformation, and encodes the result as a Long through TextCursorPosition. The proposed
 * original offset is mapped to the transformed text and then back to the original. The pair of
 * resulting ranges is sorted into one of four OffsetMappingType cases. The case and the move
 * direction together pick the final offset and CursorSide.
 */
package textfield.cursor

import layout.endOf
import layout.isEmpty
import layout.startOf
import textinput.CursorSide
import textinput.OffsetMappingType
import textinput.TransformedTextFieldState

object TransformedCursorMapper {
    @JvmStatic
    fun transformCursor(
        proposedCursor: Int,
        cursor: Int,
        transformedTextFieldState: TransformedTextFieldState
    ): Long {
        // A proposedCursor of -1 skips the transform and keeps a collapsed cursor at the current
        // offset.
        if (proposedCursor == -1) {
            return TextCursorPosition.collapsed(cursor)
        }

        // Equal offsets count as a backward move.
        val isForward = proposedCursor > cursor

        val transformedProposedRange = transformedTextFieldState.originalToTransformed(proposedCursor)
        val untransformedProposedRange = transformedTextFieldState.transformedToOriginal(transformedProposedRange)

        // Empty on both sides means plain text, and non-empty on both means replaced text. A
        // non-empty transformed range that maps back to an empty original range means inserted
        // text. The remaining case is deleted text.
        val crossingSegmentType = when {
            transformedProposedRange.isEmpty() && untransformedProposedRange.isEmpty() ->
                OffsetMappingType.Untransformed

            !transformedProposedRange.isEmpty() && !untransformedProposedRange.isEmpty() ->
                OffsetMappingType.Replacement

            !transformedProposedRange.isEmpty() && untransformedProposedRange.isEmpty() ->
                OffsetMappingType.Insertion

            else ->
                OffsetMappingType.Deletion
        }

        return when (crossingSegmentType) {
            // Plain text keeps the proposed offset, tied to Start when moving forward and to End
            // when moving back.
            OffsetMappingType.Untransformed ->
                TextCursorPosition.positioned(
                    proposedCursor,
                    if (isForward) {
                        CursorSide.Start
                    } else {
                        CursorSide.End
                    }
                )

            // Deleted text has no visible side to choose, so the cursor collapses at the proposed
            // offset.
            OffsetMappingType.Deletion ->
                TextCursorPosition.collapsed(proposedCursor)

            // A forward move lands at the start of the replaced original range, and a backward
            // move lands at its end.
            OffsetMappingType.Replacement -> {
                if (isForward) {
                    TextCursorPosition.positioned(
                        untransformedProposedRange.startOf(),
                        CursorSide.Start
                    )
                } else {
                    TextCursorPosition.positioned(untransformedProposedRange.endOf(), CursorSide.End)
                }
            }

            // When the cursor already sits on the edge it is heading toward, it keeps its offset.
            // Otherwise it jumps to the opposite edge of the original range with the opposite
            // side. For example, a forward move to an offset that is not the range's end goes to
            // (start, End).
            OffsetMappingType.Insertion -> {
                if (isForward) {
                    if (proposedCursor == untransformedProposedRange.endOf()) {
                        TextCursorPosition.positioned(proposedCursor, CursorSide.Start)
                    } else {
                        TextCursorPosition.positioned(
                            untransformedProposedRange.startOf(),
                            CursorSide.End
                        )
                    }
                } else {
                    if (proposedCursor == untransformedProposedRange.startOf()) {
                        TextCursorPosition.positioned(proposedCursor, CursorSide.End)
                    } else {
                        TextCursorPosition.positioned(
                            untransformedProposedRange.endOf(),
                            CursorSide.Start
                        )
                    }
                }
            }
        }
    }
}
