/*
 * Fills a FileInfo with a content URI's size and name through the ContentResolver. The size stays
 * -1 when unknown. The name falls back from DISPLAY_NAME to DATA, and then to the URI's last path
 * segment.
 */
package gr.vallarel.utils

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore

object ContentFileInfoReader {



    fun readFileInfo(context: Context, contentUri: Uri): FileInfo {



        // Any other scheme, including file, throws before any query runs.
        if ("content" != contentUri.scheme) {



            throw RuntimeException("Only scheme content:// is accepted")



        }







        val fileInfo = FileInfo()



        fileInfo.size = -1







        // Only the first row is read. A null cursor or an empty result goes straight to the
        // path-segment fallback.
        val cursor: Cursor? = context.contentResolver.query(contentUri, arrayOf(MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.SIZE), null, null, null)



        cursor?.use {



            if (it.moveToFirst()) {



                val sizeIndex = it.getColumnIndex(MediaStore.MediaColumns.SIZE)



                if (0 <= sizeIndex) {



                    fileInfo.size = it.getLong(sizeIndex)



                }







                // getColumnIndex returns -1 for a missing column. A present column that holds null
                // also falls through to DATA.
                var name = it.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME).let { index ->



                    if (0 <= index) {



                        it.getString(index)



                    } else null



                }







                if (name == null) {



                    name = it.getColumnIndex(MediaStore.MediaColumns.DATA).let { index ->



                        if (0 <= index) {



                            it.getString(index)



                        } else null



                    }



                }







                fileInfo.name = name



            }



        }







        if (fileInfo.name == null) {



            // For example, a URI ending in /42 gives the name "42".
            fileInfo.name = contentUri.lastPathSegment



        }







        return fileInfo



    }



}
