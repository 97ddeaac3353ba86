/*
 * Holds the optional URI and extras bundle read from an intent.
 */
package intent

import android.net.Uri
import android.os.Bundle

data class IntentMetaData(
    val intentUri: Uri?,
    val intentExtras: Bundle?,
)
