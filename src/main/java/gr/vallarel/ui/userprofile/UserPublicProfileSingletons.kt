/*
 * Provides the floating back button's content: an icon drawn from an upload-video drawable, with a
 * matching string as its accessibility description.
 */
package gr.vallarel.ui.userprofile

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.niobiumlabs.android.apps.vallarel.R

internal object UserPublicProfileSingletons {

    /**
     * Stored in an object, so the button receives the same lambda on every recomposition.
     */
    val uploadVideoEntryPoint: @Composable () -> Unit = {
        UploadVideoEntryPoint()
    }

    @Composable
    private fun UploadVideoEntryPoint() {
        Icon(
            painter = painterResource(R.drawable.bold_entry_point_upload_video),
            contentDescription = stringResource(R.string.bold_entry_point_upload_video)
        )
    }
}
