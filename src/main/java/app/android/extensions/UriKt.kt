package app.android.extensions

import android.content.ContentResolver
import android.net.Uri
import android.provider.OpenableColumns

fun Uri.getDisplayName(contentResolver: ContentResolver): String? =
    contentResolver.query(this, null, null, null, null)
        ?.use { cursor ->
            val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            // An empty result fails on the read below, and a missing display-name column gives an
            // index of -1.
            cursor.moveToFirst()
            cursor.getString(nameIndex)
        }
