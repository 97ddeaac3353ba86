package app.content2

import androidx.compose.ui.platform.ClipEntry

/**
 * Returns the contents of the clip entry as text, null if none of its items has text.
 *
 * Joins the text contents of all available items using '\n'.
 */
fun ClipEntry.getClipboardText(): String? {
  var containsText = false
  for (i in 0 until clipData.itemCount) {
    // This pass only checks whether any item has text; the join below is skipped when none does.
    if (containsText || clipData.getItemAt(i).text != null) {
      containsText = true
    }
  }

  if (containsText) {
    val buffer = StringBuilder()
    var addNewline = false
    for (i in 0 until clipData.itemCount) {
      val text = clipData.getItemAt(i).text
      text?.let {
        // Null items are skipped and newlines go only between texts, so "a", null, "b" gives
        // "a\nb".
        if (addNewline) {
          buffer.append("\n")
        }
        buffer.append(text)
        addNewline = true
      }
    }
    return buffer.toString()
  } else {
    return null
  }
}
