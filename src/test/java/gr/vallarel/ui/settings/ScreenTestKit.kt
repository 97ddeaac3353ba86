package gr.vallarel.ui.settings

import android.content.ComponentName
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.database.MatrixCursor
import android.media.MediaMetadataRetriever
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.recyclerview.widget.RecyclerView
import app.api.Base64Encoder
import app.api.Identifiable
import app.database2.NetworkModule
import app.di3.DeviceInfoModule
import app.di3.StagingServerModule
import java.time.Duration
import gr.vallarel.utils.VallarelPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import org.junit.rules.ExternalResource
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowContentResolver
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowNetworkCapabilities
import server.ShopServer

/** The list's rows, laid out on a phone-sized screen (nothing draws frames here), depth first. */
internal fun laidOut(list: RecyclerView, height: Int = 3000): List<View> {
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
    list.layout(0, 0, 1080, height)
    fun all(view: View): List<View> = listOf(view) + ((view as? ViewGroup)?.let { group ->
        (0 until group.childCount).flatMap { all(group.getChildAt(it)) } } ?: emptyList())
    return all(list)
}

/** The texts of the Compose screens under the view, laid out first (nothing draws frames here). */
internal fun composeTexts(view: View): List<String> =
    composeNodes(view).flatMap { node -> node.config.getOrElse(SemanticsProperties.Text) { emptyList() }.map { it.text } }

/** The nodes of the Compose screens under the view, depth first, laid out first. */
internal fun composeNodes(view: View): List<SemanticsNode> {
    fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::nodes)
    if (view is ViewRootForTest) {
        view.measureAndLayoutForTest()
        return nodes(view.semanticsOwner.unmergedRootSemanticsNode)
    }
    return (view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { composeNodes(group.getChildAt(it)) } }
        ?: emptyList()
}

/** The nodes of every Compose screen under the view, those of views hosted inside a Compose screen too (a fragment's). */
internal fun nestedComposeNodes(view: View): List<SemanticsNode> =
    (if (view is ViewRootForTest) composeNodes(view) else emptyList()) +
        ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { nestedComposeNodes(group.getChildAt(it)) } } ?: emptyList())

/** The text view under the view that shows the text (one hosted in a Compose screen too, as HtmlText is), laid out first. */
internal fun textView(view: View, text: String): android.widget.TextView? {
    nestedComposeNodes(view)
    fun find(v: View): android.widget.TextView? = (v as? android.widget.TextView)?.takeIf { it.text.toString() == text }
        ?: (v as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }
    return find(view)
}

/** Turns the main looper (the app's answers arrive on it) until the condition holds, for at most 10 s. */
internal fun idleUntil(condition: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 10_000
    while (!condition() && System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(20)
    }
}

/** Runs one of the app's suspending calls; their answers arrive on the main looper. */
internal fun <T> await(call: suspend () -> T): T {
    val answer = CoroutineScope(Dispatchers.Unconfined).async { call() }
    idleUntil { answer.isCompleted }
    return answer.getCompleted()
}

/**
 * Starts the shop's server stand-in, points the app's staging-server setting at it and gives the device a network with
 * internet access (Robolectric's active network has no capabilities).
 */
internal fun startShopServer(): ShopServer {
    val server = ShopServer.start()
    val context = RuntimeEnvironment.getApplication()
    VallarelPreferences(context).putString("staging_server_name", server.baseUrl())
    val connectivity = context.getSystemService(ConnectivityManager::class.java)!!
    shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
        ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
    return server
}

/**
 * A screen test's server stand-in: started as each test begins (startShopServer), stopped as it ends; frames run again
 * after a test that paused them (the Choreographer's pause outlives the test, and a later test's sheets never settle).
 */
class ShopServerRule : ExternalResource() {
    lateinit var server: ShopServer

    override fun before() {
        server = startShopServer()
    }

    override fun after() {
        server.stop()
        ShadowChoreographer.setPaused(false)
    }
}

/**
 * Retrofit hands the app its answers on the main thread when the VM is a device's (Dalvik), on OkHttp's threads
 * elsewhere, where a view that animates as it changes stops the app. It reads the VM's name once, when its Platform
 * is first used: this runs that as on a device, before anything builds a Retrofit.
 */
internal fun retrofitAnswersOnTheMainThread() {
    val vm = System.getProperty("java.vm.name")
    System.setProperty("java.vm.name", "Dalvik")
    try {
        Class.forName("retrofit2.Platform")
    } finally {
        System.setProperty("java.vm.name", vm)
    }
}

/** The Play Store on the device (its referrer service: the stand-in of stubs/playstore), having installed the app from a link with [referrer]. */
internal fun installFromStore(referrer: String) {
    val app = RuntimeEnvironment.getApplication()
    val service = ComponentName("com.android.vending", "com.google.android.finsky.externalreferrer.GetInstallReferrerService")
    val bind = Intent("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE").setComponent(service)
    shadowOf(app.packageManager).installPackage(PackageInfo().apply {
        packageName = service.packageName
        @Suppress("DEPRECATION")
        versionCode = 83000000
        applicationInfo = ApplicationInfo().also { it.packageName = service.packageName }
    })
    shadowOf(app.packageManager).addServiceIfNotPresent(service)
    shadowOf(app.packageManager).addIntentFilterForService(service, IntentFilter(bind.action))
    val store = playstore.InstallReferrerService().apply { install(app.packageName, referrer) }
    shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, service, store)
}

/**
 * The device's gallery, another app, as it answers a pick of a picture or video ([intent]: the photo picker's or a
 * document's): its one video, a short clip in a file of its own, as a content uri that its provider serves (name, size,
 * bytes); null for another intent. Robolectric's media retriever reads no file: it is told the clip's length (6 s) for
 * the copy that the app makes in its cache, as a device's would read it there.
 */
internal fun galleryPick(intent: Intent): Intent? {
    if (intent.action !in listOf(MediaStore.ACTION_PICK_IMAGES, Intent.ACTION_OPEN_DOCUMENT, Intent.ACTION_GET_CONTENT, Intent.ACTION_PICK)) return null
    val app = RuntimeEnvironment.getApplication()
    val clip = java.io.File(app.filesDir.parentFile!!.parentFile, "media.gallery/clip.mp4")
    clip.parentFile!!.mkdirs()
    clip.writeBytes(ByteArray(25_000) { (it % 251).toByte() })
    val uri = Uri.parse("content://media.gallery/video/1")
    ShadowContentResolver.registerProviderInternal(uri.authority, object : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, order: String?) =
            MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE)).apply { addRow(arrayOf(clip.name, clip.length())) }
        override fun getType(uri: Uri) = "video/mp4"
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    })
    shadowOf(app.contentResolver).registerInputStreamSupplier(uri) { clip.inputStream() }
    ShadowMediaMetadataRetriever.addMetadata(java.io.File(app.cacheDir, clip.name).absolutePath, MediaMetadataRetriever.METADATA_KEY_DURATION, "6000")
    return Intent().setData(uri)
}

/** Signs the user in through the app's sign-in (its Warden), which stores the session that the component's clients send. */
internal fun signIn(email: String, password: String) {
    attemptSignIn(email, password)
}

/** The app's sign-in of [signIn], with its answer (a refused sign-in: a Failure). */
internal fun attemptSignIn(email: String, password: String): result.Result<Unit, app.api.ApiException> {
    val context = RuntimeEnvironment.getApplication()
    val network = NetworkModule()
    val config = network.createSettings(context, DeviceInfoModule().provideStringTransformer(context),
        StagingServerModule().provideStagingServerStore(VallarelPreferences(context)))
    val session = network.createAuthManager(network.createSessionStore(context, config),
        network.createTokenStore(config, Base64Encoder()))
    val cache = network.createHttpCache(context)
    val identifiable = Identifiable { "robolectric" }
    val authClient = network.createOkHttpClient(network.createInterceptor(), network.createLoggingInterceptor(),
        network.createAuthInterceptor(session, config)) { emptyList() }
    val warden = network.createRepository(session, cache,
        network.createMainExecutor(context, config, authClient, identifiable), config,
        network.createCallFactory(authClient, config, identifiable))
    val signedIn = CoroutineScope(Dispatchers.Unconfined).async { warden.attemptLogin(email, password) }
    idleUntil { signedIn.isCompleted }
    return signedIn.getCompleted()
}
