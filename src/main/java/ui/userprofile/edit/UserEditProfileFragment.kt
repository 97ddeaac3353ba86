/*
 * Edits a user's public profile through an MVP presenter built from the injected gateway. The
 * presenter loads the profile and pushes each field back through the show* callbacks, and every
 * text change is forwarded to the presenter. A picked avatar is processed off the main thread: it
 * is decoded and letterboxed, size-checked, sent to the presenter as an encoded string, saved to a
 * file and then shown. onViewCreated attaches the listeners before loading, so values that loading
 * writes into the fields also pass through the watchers.
 */
package ui.userprofile.edit

import android.app.Activity
import android.content.DialogInterface
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.transition.Slide
import api.UserGateway
import app.android.extensions.encodeBitmapForConfig
import app.domain.util.EncodedString
import app.fragment.viewBinding
import app.media.MediaPickerSheet
import app.profile.SocialPlatform
import app.view.ktx.loadFile
import app.view.ktx.loadThemedImage
import app.view.ktx.resetSystemBars
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.niobiumlabs.android.apps.vallarel.R
import app.ui.binding.EditProfileBinding
import gr.vallarel.utils.decodeRotatedBitmapFromUri
import gr.vallarel.utils.getSizeInKb
import gr.vallarel.utils.letterboxBitmap
import gr.vallarel.utils.saveBitmapWithConfig
import image.compress.EncodingOptions
import image.compress.EncodingType
import image.compress.ImageCompressOptions
import image.compress.ImageQuality
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import vallarel.sdk.domain.entities.media.MediaType
import aa0.UserEditProfilePresenter
import aa0.UserEditProfileView
import sdk.router.ActionDispatcher
import sdk.router.ActionDispatcherFactory
import vallarel.sdk.data.rest.model.Meta
import vallarel.sdk.domain.entities.common.ThemedUrlImage
import ui.pagination.SnackbarWrapper

class UserEditProfileFragment :
    BaseMvpFragment<UserEditProfileView, UserEditProfilePresenter>(),
    UserEditProfileView {

    private val binding by viewBinding(EditProfileBinding::bind)

    @Inject
    lateinit var mUserPublicProfileDataSource: UserGateway

    @Inject
    lateinit var agentFactory: ActionDispatcherFactory
    private lateinit var agent: ActionDispatcher

    /**
     * The OK button either runs action or dismisses the dialog, never both; the only call in this
     * class passes no action.
     */
    private fun showMessageDialog(text: String, action: (() -> Unit)? = null) {
        MaterialAlertDialogBuilder(requireContext())
            .setMessage(text)
            .setPositiveButton(R.string.ok) { dialog, _ ->
                onDialogButtonClick(action, dialog)
            }
            .create().show()
    }

    private fun onDialogButtonClick(action: (() -> Unit)?, dialog: DialogInterface) {
        if (action != null) {
            action()
        } else {
            dialog.dismiss()
        }
    }

    /**
     * Runs on Dispatchers.Default. Any builder, decode or letterbox step that returns null ends
     * the job quietly, with no message and no change to the UI. The source is decoded to at most
     * 1024x1024 with rotation applied, then letterboxed to the options' reqWidth and reqHeight.
     */
    private fun handleUri(uri: Uri) {
        lifecycleScope.launch(Dispatchers.Default) {
            val bitmapOptions = ImageCompressOptions
                .build(Bitmap.CompressFormat.JPEG, ImageQuality.MAXIMUM, 300, 300, 500)
                ?: return@launch
            val encodingOptions =
                EncodingOptions.build(EncodingType.BASE_64) ?: return@launch
            val contentResolver = requireContext().contentResolver
            val decodedBitmap =
                decodeRotatedBitmapFromUri(contentResolver, uri, 1024, 1024)
                    ?: return@launch

            val imageBitmap = decodedBitmap.letterboxBitmap(
                bitmapOptions.reqWidth,
                bitmapOptions.reqHeight
            ) ?: return@launch
            // The size is compared in kilobytes against bitmapOptions.fileSize. For example, with
            // a limit of 500 and a bitmap measuring 620 KB, the presenter discards the changes on
            // the main thread and nothing is encoded or saved.
            val sizeInKb = imageBitmap.getSizeInKb()
            if (sizeInKb > bitmapOptions.fileSize) {
                withContext(Dispatchers.Main) {
                    presenter.discardChanges()
                }
                return@launch
            }
            // The order matters: encoding and saving both read imageBitmap, and updateBitmapToUi
            // suspends until the main-thread update is done, so recycle runs only after both have
            // finished.
            sendEncodedBitmap(imageBitmap, bitmapOptions, encodingOptions)
            updateBitmapToUi(imageBitmap, bitmapOptions)
            imageBitmap.recycle()
        }
    }

    /**
     * Only the first picked URI is used; an empty list does nothing.
     */
    private fun onImagesPicked(uris: List<Uri>) {
        uris.firstOrNull()?.let {
            handleUri(it)
        }
    }

    /**
     * Uses the view's lifecycle scope, so a save still in flight is cancelled when the view is
     * destroyed. loadData uses the fragment's scope instead.
     */
    private fun saveEditData() {
        viewLifecycleOwner.lifecycleScope.launch {
            presenter.save()
        }
    }

    /**
     * When encodeBitmapForConfig returns null, the presenter is not told about the new avatar, but
     * updateBitmapToUi still runs afterwards.
     */
    private fun sendEncodedBitmap(
        imageBitmap: Bitmap,
        bitmapConfig: ImageCompressOptions,
        encodingConfig: EncodingOptions
    ) {
        val base64 =
            imageBitmap.encodeBitmapForConfig(bitmapConfig, encodingConfig)
        base64?.let {
            presenter?.updateEncodedAvatar(EncodedString(it))
        }
    }

    /**
     * Writes the bitmap into a folder under the Pictures directory. If that returns null, both
     * hideProgress and setAvatar are skipped.
     */
    private suspend fun updateBitmapToUi(
        imageBitmap: Bitmap,
        bitmapConfig: ImageCompressOptions
    ) {
        val file = imageBitmap.saveBitmapWithConfig(
            requireContext(),
            Environment.DIRECTORY_PICTURES,
            "ReturnRequestsSavedImages",
            bitmapConfig
        ) ?: return

        // View and presenter updates are switched to the main thread because this is called from
        // the Default-dispatcher job.
        withContext(Dispatchers.Main) {
            hideProgress()
            presenter?.setAvatar(file)
        }
    }

    private fun setupListeners() {
        binding.saveButton.setOnClickListener {
            saveEditData()
        }

        binding.avatarContainer.setOnClickListener {
            MediaPickerSheet.showSheet(
                viewLifecycleOwner,
                childFragmentManager,
                { onImagesPicked(it) },
                listOf(MediaType.IMAGE),
                false
            )
        }

        // onTextChanged passes the whole current text, not just the edit, so the presenter always
        // holds the latest full value. The setText calls in the show* methods trigger these
        // watchers too.
        binding.userName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                presenter.updateUsername(s.toString())
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        binding.userBio.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                presenter.updateBio(s.toString())
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        binding.userInstagram.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                presenter.updateSocialPlatform(SocialPlatform.INSTAGRAM, s.toString())
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        binding.userTiktok.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                presenter.updateSocialPlatform(SocialPlatform.TIKTOK, s.toString())
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        binding.userYoutube.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                presenter.updateSocialPlatform(SocialPlatform.YOUTUBE, s.toString())
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    /**
     * Like the other show* setters, this fires the matching TextWatcher, which echoes the value
     * back to the presenter.
     */
    override fun showInstagram(value: String) {
        binding.userInstagram.setText(value)
    }

    override fun showSuccessMessage(successStringRes: Int) {
        // The message comes from a string resource id chosen by the presenter, shown in a snackbar
        // styled for a dark background.
        SnackbarWrapper.makeWithResource(requireView(), successStringRes)
            .setBackgroundColorRes(R.color.grey_dark)
            .setTextStyle(R.style.SkzTextAppearance_Body_Inverse)
            .snackbar
            .show()
    }

    /**
     * Despite its name, this only shows the avatar upload error dialog; the screen stays open.
     */
    override fun dismiss() {
        showMessageDialog(getString(R.string.user_upload_avatar_error))
    }

    /**
     * Called through presenter.setAvatar after the processed avatar has been saved to disk.
     */
    override fun showAvatarFile(avatarFile: File) {
        binding.avatar.loadFile(file = avatarFile)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_user_edit_public_profile, container, false)
    }

    /**
     * Listeners are attached first so that nothing entered or loaded afterwards misses the
     * presenter.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListeners()
        loadData()
    }

    override fun showUserName(userName: String) {
        binding.userName.setText(userName)
    }

    override fun showLoading() {
        binding.loadingProgressBar
            .visibility = View.VISIBLE
    }

    override fun showTiktok(value: String) {
        binding.userTiktok.setText(value)
    }

    override fun showBio(bio: String) {
        binding.userBio.setText(bio)
    }

    /**
     * Only restores the system bars; leaving the screen is handled by closeScreen.
     */
    override fun onSaveSuccess() {
        binding.root.resetSystemBars()
    }

    override fun reportMetaCount(meta: Meta?) {

    }

    // DataView's whole-model setter: the presenter hands this view its values one by one
    override fun setData(data: Any) {}

    /**
     * Finishes the whole host activity with RESULT_OK, so the caller can tell the edit completed.
     */
    override fun closeScreen() {
        requireActivity().setResult(Activity.RESULT_OK)
        requireActivity().finish()
    }

    override fun loadData() {
        // requireArguments throws if the fragment has no arguments; a missing id key yields null,
        // which is passed on unchanged.
        val userId = requireArguments().getString("public.user.id")
        lifecycleScope.launch {
            presenter.loadUserProfile(userId)
        }
    }

    override fun hideProgress() {
        binding.loadingProgressBar
            .visibility = View.GONE
    }

    /**
     * A null image is passed on to loadThemedImage as is.
     */
    override fun showAvatarUrl(url: ThemedUrlImage?) {
        binding.avatar.loadThemedImage(url)
    }

    override fun showYoutube(value: String) {
        binding.userYoutube.setText(value)
    }

    override fun createPresenter(): UserEditProfilePresenter {
        return UserEditProfilePresenter(mUserPublicProfileDataSource)
    }

    /**
     * The counter text arrives already formatted from the presenter.
     */
    override fun showBioCounter(maxTextCounter: String) {
        binding.userBioCounter.setText(maxTextCounter)
    }

    /**
     * The dispatcher is created here, before any view exists. The screen slides in from the right
     * and out to the left.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        agent = agentFactory.createDispatcher()
        enterTransition = Slide(Gravity.RIGHT)
        exitTransition = Slide(Gravity.LEFT)
    }

    override fun onStop() {
        // Runs before super.onStop while the binding is still usable; onSaveSuccess restores the
        // bars the same way.
        binding.root.resetSystemBars()
        super.onStop()
    }
}
