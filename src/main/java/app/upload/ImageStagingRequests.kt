package app.upload

import android.net.Uri
import android.os.Bundle
import android.os.ParcelFileDescriptor
import com.facebook.HttpMethod
import com.facebook.internal.Utility as UriUtils
import com.facebook.AccessToken
import com.facebook.FacebookException
import com.facebook.GraphRequest
import java.io.File
import java.io.FileNotFoundException

/**
 * Request factories for staging images with the Graph API. This involves
 * building [GraphRequest]s.
 */

object ImageStagingRequests {

    private const val PHOTOS = "me/staging_resources"
    private const val PHOTO_TYPE = "image/png"
    private const val FILE_PARAM = "file"


    /**
     * Creates a request for staging a photo based off of a file Uri.
     *
     * @param accessToken access token to use for the call
     * @param imageUri a Uri with either a "file" or "content" scheme pointing to local disk
     * @param callback a callback that will be called when the request is completed to handle success
     * or error conditions
     * @return a request that is ready to be executed
     */
    @JvmStatic
    @Throws(FileNotFoundException::class)
    fun createRequestFromUri(
        accessToken: AccessToken?,
        imageUri: Uri,
        callback: GraphRequest.Callback?
    ): GraphRequest {
        // The path is read before the scheme check, so a file Uri with no path falls through to
        // the content check below and is rejected there.
        val file = imageUri.path
        if (UriUtils.isFileUri(imageUri) && file != null) {
            return createRequestFromFile(accessToken, File(file), callback)
        }
        // Only file and content schemes are accepted; anything else fails here instead of when the
        // request runs.
        if (!UriUtils.isContentUri(imageUri)) {
            throw FacebookException("The image Uri must be either a file:// or content:// Uri")
        }
        // Content Uris are sent as the Uri itself with a fixed PNG mime type, whatever the actual
        // image format.
        val resourceWithMimeType =
            GraphRequest.ParcelableResourceWithMimeType<Uri>(imageUri, PHOTO_TYPE)
        val parameters = Bundle(1)
        parameters.putParcelable(FILE_PARAM, resourceWithMimeType)
        return GraphRequest(accessToken, PHOTOS, parameters, HttpMethod.POST, callback)
    }




    /**
     * Creates a request for staging a photo based off of a local file uploaded.
     *
     * @param accessToken access token to use for the call
     * @param file a File containing a photo to upload
     * @param callback a callback that will be called when the request is completed to handle success
     * or error conditions
     * @return a request that is ready to be executed
     */
    @JvmStatic
    @Throws(FileNotFoundException::class)
    fun createRequestFromFile(
        accessToken: AccessToken?,
        file: File?,
        callback: GraphRequest.Callback?
    ): GraphRequest {
        // Throws FileNotFoundException if the file is missing or unreadable, before any request is
        // built. The descriptor is handed to the request and not closed here.
        val descriptor =
            ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
        val resourceWithMimeType = GraphRequest.ParcelableResourceWithMimeType<ParcelFileDescriptor>(
            descriptor,
            PHOTO_TYPE
        )
        // The upload goes under the single "file" parameter, so the bundle is sized for one entry.
        val parameters = Bundle(1)
        parameters.putParcelable(FILE_PARAM, resourceWithMimeType)
        return GraphRequest(accessToken, PHOTOS, parameters, HttpMethod.POST, callback)
    }
}
