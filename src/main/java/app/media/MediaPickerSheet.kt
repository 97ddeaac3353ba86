package app.media

import android.Manifest
import android.app.Dialog
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.niobiumlabs.android.apps.vallarel.R
import gr.vallarel.ui.common.mediapicker.AssetPickerConfiguration
import gr.vallarel.ui.common.mediapicker.documentMimeTypes
import gr.vallarel.ui.common.mediapicker.toMimeTypes
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import app.android.extensions.registerContract
import app.navigation.dispatchDefault
import app.ui.ContractLauncher
import sdk.router.ActionDispatcher
import sdk.router.ActionDispatcherFactory
import vallarel.sdk.router.GoToDeviceSettings
import vallarel.sdk.domain.entities.media.MediaType
import theme.AppTheme
import theme.setThemedContent

class MediaPickerSheet : MediaPickerSheetBase() {

    @Inject
    lateinit var agentFactory: ActionDispatcherFactory

    private lateinit var agent: ActionDispatcher

    private lateinit var mediaPickerLauncher: ContractLauncher<PickVisualMediaRequest, Any?>
    private lateinit var permissionLauncher: ContractLauncher<String, Boolean>
    private lateinit var captureMediaLauncher: ContractLauncher<Uri, Boolean>
    private lateinit var documentPickerLauncher: ContractLauncher<Array<String>, Any?>

    private var dismissListener: DialogInterface.OnDismissListener? = null

    /**
     * The configuration is read lazily from the arguments, so it is only valid once arguments are
     * set. showSheet sets them before show, and onCreate is the first reader.
     */
    private val configuration by lazy {
        loadConfiguration()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        agent = agentFactory.createDispatcher()

        // Contracts are registered in onCreate, before the fragment reaches STARTED. They use the
        // activity's registry, so a missing activity fails fast
        // instead of leaving a launcher uninitialised.
        mediaPickerLauncher = (activity?.activityResultRegistry ?: error("Media picker launcher can't be created")).registerContract(
            lifecycle,
            @Suppress("UNCHECKED_CAST")
            (configuration.mediaContract as ActivityResultContract<PickVisualMediaRequest, Any?>)
        )

        permissionLauncher = (activity?.activityResultRegistry ?: error("Permission launcher can't be created")).registerContract(
            lifecycle,
            ActivityResultContracts.RequestPermission()
        )

        captureMediaLauncher = (activity?.activityResultRegistry ?: error("Capture media launcher can't be created")).registerContract(
            lifecycle,
            configuration.pickContract
        )

        documentPickerLauncher = (activity?.activityResultRegistry ?: error("Document picker launcher can't be created")).registerContract(
            lifecycle,
            @Suppress("UNCHECKED_CAST")
            (configuration.documentContract as ActivityResultContract<Array<String>, Any?>)
        )
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Sheet behaviour and background are applied when the dialog shows, because the bottom
        // sheet view is only looked up at that point.
        dialog.setOnShowListener { di -> setupBottomSheet(dialog, di) }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            // The composition is kept until the fragment's view tree lifecycle is destroyed,
            // rather than when the view detaches.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setThemedContent { renderContent() }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The listener is cleared after it runs, so the caller's onDismiss fires at most once per
        // listener set.
        dismissListener?.onDismiss(dialog)
        dismissListener = null
    }

    @Composable
    private fun renderContent() {
        val scope = rememberCoroutineScope()
        // This starts from the current grant state and is updated after each request. The settings
        // shortcut then reflects a denial without recomposing from outside.
        var cameraPermissionGranted by remember { mutableStateOf(hasCameraPermission()) }
        AssetPickerSheet(
            showDocument = configuration.isAny,
            hasCameraPermission = cameraPermissionGranted,
            onDocumentClick = {
                launchDocumentPicker()
            },
            onGalleryClick = {
                launchMediaPicker()
            },
            onCaptureClick = {
                scope.launch {
                    // This suspends until the permission callback resumes it. The coroutine
                    // belongs to the composition scope, so it is cancelled if the content leaves
                    // the composition.
                    cameraPermissionGranted = awaitCameraPermission()

                    if (cameraPermissionGranted) {
                        launchMediaCapture()
                    }
                }
            }, onRationaleClick = {
                dispatchDefault(agent, GoToDeviceSettings)
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = AppTheme.spacing.contentPadding)
                .padding(bottom = AppTheme.spacing.contentPadding),
        )
    }

    private fun launchDocumentPicker() {
        documentPickerLauncher.launch(configuration.assetType.toMimeTypes()) { result -> handleResult(result) }
    }

    private fun launchMediaPicker() {
        mediaPickerLauncher.launch(
            input = PickVisualMediaRequest(configuration.selectionKind),
            action = { result -> handleResult(result) },
        )
    }

    private fun loadConfiguration(): AssetPickerConfiguration {
        return BundleCompat.getParcelable(requireArguments(), MEDIA_TYPE_KEY, AssetPickerConfiguration::class.java)
            ?: error("Attempted to create a MediaPickerBottomSheet without a media type configuration")
    }

    /**
     * A single pick yields a Uri and a multiple pick yields a List. Any other result, such as null
     * on cancel, is ignored and the sheet stays open.
     */
    private fun handleResult(result: Any?) {
        when {
            result is Uri -> returnSingleUri(result)
            result is List<*> -> returnUris(result as List<Uri>)
        }
    }

    private fun returnSingleUri(uri: Uri) {
        returnUris(listOf(uri))
    }

    private fun returnUris(uriList: List<Uri>) {
        // The result goes to the fragment manager that showed the sheet, which is where showSheet
        // registers its listener under the same key.
        parentFragmentManager.setFragmentResult(
            SHEET_RESULT_KEY,
            bundleOf(MEDIA_URI_KEY to ArrayList(uriList)),
        )
        // State loss is allowed because picker results can arrive while the host state is already
        // saved.
        dismissAllowingStateLoss()
    }

    private suspend fun awaitCameraPermission(): Boolean {
        return suspendCancellableCoroutine { continuation ->
            permissionLauncher.launch(
                input = Manifest.permission.CAMERA,
                action = { isGranted -> continuation.resume(isGranted) },
            )
        }
    }

    private fun launchMediaCapture() {
        val context = context ?: error("Context is null")
        // Capture needs a destination uri made in advance. The same uri is returned on success,
        // since the capture contract only reports a Boolean.
        val contentUri = configuration.contentUri(context)
        // The uri is returned only when capture reports success. On false nothing is returned and
        // the sheet stays open.
        captureMediaLauncher.launch(contentUri) { result ->
            if (result) returnSingleUri(contentUri)
        }
    }

    private fun hasCameraPermission(): Boolean {
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            return true
        }

        // The rationale result is not used here.
        shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)
        return false
    }

    private fun setupBottomSheet(dialog: BottomSheetDialog, di: DialogInterface) {
        dialog.behavior.skipCollapsed = true
        dialog.behavior.state = 3

        val view = dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
        view?.background = ContextCompat.getDrawable(requireContext(), R.drawable.bottom_sheet_header_with_drag_background)
    }

    fun setDismissListener(listener: DialogInterface.OnDismissListener) {
        dismissListener = listener
    }

    companion object {
        private const val SHEET_RESULT_KEY = "media_picker_sheet"
        private const val MEDIA_TYPE_KEY = "media_type"
        private const val MEDIA_URI_KEY = "media_uri"

        fun showSheet(
            lifecycleOwner: androidx.lifecycle.LifecycleOwner,
            fragmentManager: FragmentManager,
            onUris: (List<Uri>) -> Unit,
            mediaTypes: List<MediaType>,
            selectMultiple: Boolean,
            mimeTypes: Set<String> = documentMimeTypes,
            onDismiss: () -> Unit = {},
        ) {
            // The configuration is parcelled into the arguments so it survives recreation of the
            // fragment.
            val configuration = createPickerConfiguration(mediaTypes, mimeTypes, selectMultiple)

            val fragment = MediaPickerSheet().apply {
                arguments = bundleOf(MEDIA_TYPE_KEY to configuration)
                setDismissListener { onDismiss() }
            }

            fragment.show(fragmentManager, SHEET_RESULT_KEY)
            // The listener is tied to lifecycleOwner, so it is only delivered while that owner is
            // at least STARTED and is removed when it is destroyed.
            fragmentManager.setFragmentResultListener(SHEET_RESULT_KEY, lifecycleOwner) { requestKey, bundle ->
                onSheetResult(fragmentManager, onUris, requestKey, bundle)
            }
        }

        fun showSheetForMimeTypes(
            lifecycleOwner: androidx.lifecycle.LifecycleOwner,
            fragmentManager: FragmentManager,
            onUris: (List<Uri>) -> Unit,
            selectMultiple: Boolean,
            mimeTypes: Set<String>,
            onDismiss: () -> Unit,
        ) {
            // Mime types that map to no asset type are dropped from the media types, but the full
            // set is still passed on for the document picker.
            val mediaTypes = mimeTypes.mapNotNull { it.toAssetType() }
            showSheet(lifecycleOwner, fragmentManager, onUris, mediaTypes, selectMultiple, mimeTypes, onDismiss)
        }

        private fun onSheetResult(fragmentManager: FragmentManager, onUris: (List<Uri>) -> Unit, key: String, result: Bundle) {
            fragmentManager.clearFragmentResultListener(key)

            // A result without the uri list is treated as an error, because returnUris always
            // writes it. An empty list is still delivered to onUris.
            val uris = BundleCompat.getParcelableArrayList(result, MEDIA_URI_KEY, Uri::class.java)
                ?: error("Media sheet was finished with a result, but no uri was provided")
            onUris(uris)
        }
    }
}
