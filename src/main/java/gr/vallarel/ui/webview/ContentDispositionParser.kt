package gr.vallarel.ui.webview

import java.io.File
import java.net.URLDecoder

public object ContentDispositionParser {
  public fun extractFileName(contentDisposition: String): String? {
    try {
      val ignoreCase = RegexOption.IGNORE_CASE
      val encodedName: String? = Regex("filename\\*\\s*=\\s*UTF-8''([^\\s;]+)", ignoreCase)
        .find(contentDisposition)?.groupValues?.get(1)
      val rawName: String? = if (encodedName != null) {
        URLDecoder.decode(encodedName.replace("+", "%2B"), "UTF-8")
      } else {
        Regex("filename\\s*=\\s*\"?([^\";\\r\\n]+)\"?", ignoreCase)
          .find(contentDisposition)?.groupValues?.get(1)?.trim()
      }
      if (rawName == null) {
        return null
      }
      // Keep only the last path segment so the name cannot point outside the target directory
      val fileName = File(rawName).name
      if (!fileName.isBlank()) {
        return fileName
      }
    } catch (e: Exception) {
      // A malformed header yields no file name
    }
    return null
  }
}
