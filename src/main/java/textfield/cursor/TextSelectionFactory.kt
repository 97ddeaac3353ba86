/*
 * Picks a selection-handle implementation for a text field. When isSelectionHandleSupported()
 * reports support, it builds a TextSelectionHandleImpl from the given states and visibility;
 * otherwise it returns an anonymous handle whose update ignores every argument.
 */
package textfield.cursor

import android.annotation.SuppressLint
import app.resources6.isSelectionHandleSupported
import app.text.editor.TextFieldState
import app.text.editor.TextLayoutState

/**
 * Creates a [TextSelectionHandle], or a no-op one when the platform implementation is not supported.
 *
 */
@SuppressLint("ModifierFactoryExtensionFunction", "ModifierFactoryReturnType")
internal fun createTextSelectionHandle(
  textFieldState: TextFieldState,
  textFieldSelectionState: TextFieldSelectionState,
  textLayoutState: TextLayoutState,
  visible: Boolean
): TextSelectionHandle {
  return if (isSelectionHandleSupported()) {
    TextSelectionHandleImpl(
      textFieldState = textFieldState,
      textFieldSelectionState = textFieldSelectionState,
      textLayoutState = textLayoutState,
      visible = visible
    )
  } else {
    // Callers can keep calling update without checking support, because on unsupported platforms
    // those calls do nothing.
    object : TextSelectionHandle {
      override fun update(
        textFieldState: TextFieldState,
        textFieldSelectionState: TextFieldSelectionState,
        textLayoutState: TextLayoutState,
        visible: Boolean
      ) {}
    }
  }
}
