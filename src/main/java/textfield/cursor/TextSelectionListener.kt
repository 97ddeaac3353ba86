package textfield.cursor

import geometry.Rect2

/** Listener for the text selection rect of a text field.
 *
 */
internal interface TextSelectionListener {
  /**
   * Called with the selection state and the selection rect.
   */
  suspend fun onSelectionRectChanged(
    selectionState: TextFieldSelectionState,
    bounds: Rect2
  )

  /** dismisses the selection controls */
  fun dismiss()
}
