package app.content2

import androidx.compose.ui.platform.ClipEntry
import androidx.compose.ui.platform.TextToolbar

/**
 * Clipboard content together with its kind and optional platform content.
 *
 * @property clipboard the [ClipEntry] holding the clip data.
 * @property textToolbar the data accompanying the clip entry.
 * @property kind the [Mode] of the clipboard item.
 * @property content the [PlatformTransferableContent] of the clipboard item.
 */
class ClipboardItem(
  private val clipboard: ClipEntry,
  private val textToolbar: TextToolbar,
  private val kind: Mode,
  private val content: PlatformTransferableContent? = null
) {
  /**
   * Kind of a clipboard item, one of [START], [CENTER] or [END].
   */
  @JvmInline
  value class Mode private constructor(private val value: Int) {
    /**
     * The constructor is private, so these three values are the only modes that can exist.
     */
    companion object {
      val START = Mode(0)
      val CENTER = Mode(1)
      val END = Mode(2)
    }
  }
}
