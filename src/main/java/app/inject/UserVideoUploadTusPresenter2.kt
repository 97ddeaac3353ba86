/*
 * Runs a video upload through a tus uploader, sending progress to the attached view, then
 * registers the returned video uid with its title, subtitle, mode, thumbnail timestamp and consent
 * choice. On success the view gets upload texts parsed from remote config for the app language; on
 * failure loading is hidden. When the stored user has showCreatorConsent set, the profile is then
 * fetched again and written back to the store. uploadVideo and refreshView call the view set by
 * inject, so inject comes first.
 */
package app.inject

import api.UserApi
import api.UserStore
import api.VideoUploadApi
import app.request.BaseRequest
import app.ui.RemoteConfig
import applanguage.AppLocale
import gr.vallarel.ui.videoupload.VideoUploadConfigParser
import presenter.BasePresenter
import result.Failure
import result.Success
import videoupload2.VideoUploadDataConfig

class UserVideoUploadTusPresenter2(
    private val remoteConfig: RemoteConfig,
    private val getVideoUploadUrlDataSource: VideoUploadApi,
    private val userDataSource: UserApi,
    private val userStoreDataSource: UserStore,
    private val appLanguageDataSource: AppLocale,
    private val skzTusUploader: SkzTusUploader
) : BasePresenter<UploadView>() {

    /**
     * Parsed on the first getTexts call, then reused even if remote config or the locale change
     * later.
     */
    private val textsLazy = lazy {
        createTexts()
    }
    /**
     * One function instance, handed to the uploader on each upload.
     */
    private val progressListener:(Int) -> Unit = { uploadProgress(it) }
    private suspend fun associateVideoInfo(videoUid: String,videoTitle: String?,videoSubtitle:String?,mode:String?, thumbnailTimestamp: String?, consentSelection: String?){
        // On success the view is shown with the uid from the response, not the uid that was sent.
        val result = getVideoUploadUrlDataSource.requestVideoUploadUrl(
            videoTitle,
            videoSubtitle,
            mode,
            thumbnailTimestamp,
            consentSelection,
            videoUid
        )
        if (result is Success) {
            view.showVideoConfig(getTexts(), videoUid = result.value.videoUid)
        } else {
            view.hideLoading()
        }
    }

    private fun getTexts(): VideoUploadDataConfig? = textsLazy.value

    private fun uploadProgress(progress: Int) {
        view.showProgress(progress)
    }

    private suspend fun updateUserProfile() {
        val userRequest = BaseRequest.BaseBuilder.newBuilder().build()
        // On success the stored user is replaced, and refreshView and uploadVideo read that stored
        // user.
        when (val userResult = userDataSource.fetchCurrentUserProfile(userRequest)) {
            is Success -> userStoreDataSource.user = userResult.value
            is Failure -> {
                view.hideLoading()
            }
        }
    }

    private fun createTexts(): VideoUploadDataConfig? {
        val configJson = remoteConfig.getString(VIDEO_UPLOAD_TEXTS)
        val currentLanguage = appLanguageDataSource.locale.language

        return VideoUploadConfigParser.parseUploadConfig(
            configJson,
            currentLanguage
        )
    }

    /** The upload screen's presenter becomes this one's view and gets its upload callbacks. */
    fun inject(view: UploadView) = attach(view)

    fun refreshView() {
        val user = userStoreDataSource.user
        // A null user counts as false here.
        if (user?.showCreatorConsent == true) {
            view.onUploadStarted()
        }
    }

    suspend fun uploadVideo(
        upload: io.tus.java.client.TusUpload,
        fileSize: Long,
        fileName: String,
        videoTitle: String?,
        videoSubtitle: String?,
        mode: String?,
        thumbnailTimestamp: String? = null,
        consentSelection: String? = null
    ) {
        // Suspends until the uploader returns the video uid.
        val videoId = skzTusUploader.upload(upload, fileSize, fileName, progressListener)
        associateVideoInfo(videoId,videoTitle,videoSubtitle, mode,thumbnailTimestamp, consentSelection)

        val user = userStoreDataSource.user
        // A null user or a false flag ends the upload here with no profile refresh.
        if (user?.showCreatorConsent != true) {
            return
        }
        updateUserProfile()
    }

    companion object {
        private const val VIDEO_UPLOAD_TEXTS = "videoUploadTexts"
    }
}
