package start

import android.app.Activity
import android.app.Application
import android.app.Instrumentation
import android.app.Notification
import android.app.NotificationManager
import android.content.ContentProvider
import android.content.Context
import android.credentials.ClearCredentialStateException
import android.credentials.ClearCredentialStateRequest
import android.credentials.CredentialManager
import android.credentials.GetCredentialException
import android.credentials.GetCredentialRequest
import android.credentials.GetCredentialResponse
import android.content.pm.PackageManager
import android.content.pm.ShortcutManager
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.os.CancellationSignal
import android.os.Looper
import android.os.OutcomeReceiver
import android.os.SystemClock
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkQuery
import androidx.work.impl.WorkManagerImpl
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.view.inputmethod.EditorInfo
import android.webkit.WebView
import android.widget.AdapterView
import android.widget.Button
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.AbsSeekBar
import android.widget.RatingBar
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import java.io.File
import java.time.Duration
import java.util.concurrent.Executor
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowInstrumentation
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowWebView
import org.xmlpull.v1.XmlPullParser

/**
 * The start command (README): runs the app under Robolectric as a device's launcher and a user would. It creates the
 * application from the manifest, starts the launcher intent, follows each activity that the app starts or finishes,
 * and prints the screen. Steps (-Dsteps="tap Log in; wait; print", or -Dsteps=@file with one step a line):
 * `tap <text>` / `tap #<id>`, `type [#<id>] <text>`, `enter`,
 * `tapin <text>|#<id> [n]` (the n-th, else the first, tappable thing inside it or inside its nearest container that
 * holds one, in print's order, -n the n-th from the end: an unlabelled icon button), `scroll down|up`, `back`,
 * `wait [ms]`, `print`,
 * `push token <token>` / `push key=value, ...` (FCM hands the app's messaging service a new token or a data message;
 * prints the notifications it shows), `open` (taps the newest notification), `open <url>` (a link
 * opened from another app: the app's deep-link entry), `shortcut <label>` (the app's launcher shortcut of that label),
 * `work` (the app's background work and its state), `calls` (the server's API
 * calls so far), `background [ms]` (the home button: the app goes to the background for ms, 2000 by default, and
 * comes back from its icon), `network off|on` (the device loses its network, or gets it back), `widget` (the first
 * adds the app's home-screen widget as a launcher does; each prints it, and `tap` reaches its rows), `log <tag>` (the app's log lines of that tag).
 * -Dactivity=<class> starts that activity instead of the launcher; -Dinstall.referrer=<referrer> puts the Play Store
 * on the device, as having installed the app from a link with that referrer; -Dqualifiers=<qualifiers> sets the screen. It is no test: it asserts nothing, and surefire
 * runs it only when named (-Dtest=StartApp).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = gr.vallarel.AppMain::class,
    shadows = [StartApp.InstallProviders::class, StartApp.LoadsPages::class, StartApp.HoldsNoCredentials::class,
        StartApp.RelaunchesLikeADevice::class])
class StartApp {
    /** A device installs the manifest's content providers (the Facebook SDK's init) before Application#onCreate; Robolectric installs none (robolectric#8461). */
    @Implements(Instrumentation::class)
    class InstallProviders : ShadowInstrumentation() {
        @Implementation
        protected fun callApplicationOnCreate(app: Application) {
            gr.vallarel.ui.settings.retrofitAnswersOnTheMainThread() // as on a device
            val providers = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers.orEmpty()
            providers.forEach { (Class.forName(it.name).getDeclaredConstructor().newInstance() as ContentProvider).attachInfo(app, it) }
            // the app reaches the shop's server stand-in through its staging-server setting, read as the app starts
            shop?.let { app.getSharedPreferences("vallarel_preferences", 0).edit().putString("staging_server_name", it.baseUrl()).commit() }
            // a device on a network with internet access, validated as such (Robolectric's active network has no
            // capabilities; WorkManager runs work that needs the network only on a validated one)
            val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
            shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
            shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
                shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            })
            app.applicationInfo.processName = app.packageName // a device's default process (WorkManager runs work in it)
            WorkManagerImpl.setDelegate(null) // a process starts without WorkManager; AppMain initializes it
            // a device has an Android id (Robolectric's has none); the app registers the device under it
            Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "5f3a9c1e7b2d4068")
            app.onCreate()
        }
    }

    /**
     * A device's WebView loads the page and tells its client as it starts and finishes; Robolectric's loads nothing and
     * tells nothing unless asked (the web view screen kept its spinner). The page's texts, links and forms' buttons show;
     * a tap on a link or a button goes where it leads, as on a device: the client may take the address first
     * (shouldOverrideUrlLoading), a form's answer that redirects goes on to its address.
     */
    @Implements(WebView::class)
    class LoadsPages : ShadowWebView() {
        @org.robolectric.annotation.RealObject
        private lateinit var web: WebView
        var parts: List<WebPart> = emptyList()

        @Implementation
        override fun loadUrl(url: String?, additionalHttpHeaders: Map<String, String>?) {
            performSuccessfulPageLoadClientCallbacks()
            super.loadUrl(url, additionalHttpHeaders)
            parts = if (url != null && url.startsWith("http")) runCatching { show(url, (java.net.URL(url).openConnection() as java.net.HttpURLConnection)) }.getOrDefault(emptyList()) else emptyList()
        }

        /** The page's headings and paragraphs, links and forms' buttons (a form posts its hidden fields). */
        private fun show(url: String, answer: java.net.HttpURLConnection): List<WebPart> {
            val html = (if (answer.responseCode < 400) answer.inputStream else answer.errorStream)?.readBytes()?.toString(Charsets.UTF_8).orEmpty()
            fun plain(text: String) = text.replace(Regex("<[^>]*>"), "").replace("&quot;", "\"").replace("&lt;", "<").replace("&amp;", "&").trim()
            return Regex("""<(h1|p)>(.*?)</\1>|<a [^>]*href="([^"]*)"[^>]*>(.*?)</a>|<form [^>]*method="post"[^>]*action="([^"]*)"[^>]*>(.*?)</form>""",
                RegexOption.DOT_MATCHES_ALL).findAll(html).map { m ->
                val (tag, text, href, link, action, form) = m.destructured
                val fields = Regex("""<input type="hidden" name="([^"]*)" value="([^"]*)">""").findAll(form).joinToString("&") {
                    java.net.URLEncoder.encode(plain(it.groupValues[1]), "UTF-8") + "=" + java.net.URLEncoder.encode(plain(it.groupValues[2]), "UTF-8")
                }
                val button = Regex("<button[^>]*>(.*?)</button>").find(form)?.groupValues?.get(1).orEmpty()
                when {
                    tag.isNotEmpty() -> WebPart(web, plain(text), null, null)
                    form.isEmpty() -> WebPart(web, plain(link), java.net.URI(url).resolve(href).toString(), null)
                    else -> WebPart(web, plain(button), java.net.URI(url).resolve(action).toString(), fields)
                }
            }.toList()
        }

        /** Where a tap leads: a link's address, or the address that a form's posted answer redirects to, else its page. */
        fun follow(part: WebPart) {
            val target = part.url ?: return
            if (part.form == null) return go(target, false)
            val answer = java.net.URL(target).openConnection() as java.net.HttpURLConnection
            answer.instanceFollowRedirects = false
            answer.requestMethod = "POST"
            answer.doOutput = true
            answer.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
            answer.outputStream.use { it.write(part.form.toByteArray()) }
            val location = answer.getHeaderField("Location")
            if (answer.responseCode in 300..399 && location != null) go(location, true) else parts = show(target, answer)
        }

        private fun go(url: String, redirect: Boolean) {
            val request = object : android.webkit.WebResourceRequest {
                override fun getUrl() = android.net.Uri.parse(url)
                override fun isForMainFrame() = true
                override fun isRedirect() = redirect
                override fun hasGesture() = !redirect
                override fun getMethod() = "GET"
                override fun getRequestHeaders() = emptyMap<String, String>()
            }
            if (webViewClient?.shouldOverrideUrlLoading(web, request) != true) web.loadUrl(url)
        }

        /** A device's WebView names a page that gives no title by its address (the payment page's top bar). */
        @Implementation
        override fun getTitle(): String? = super.getTitle() ?: url

        /** A device's WebView restores nothing from no state (a first start); Robolectric's fails on it (the in-app browser). */
        @Implementation
        override fun restoreState(inState: android.os.Bundle?): android.webkit.WebBackForwardList? = inState?.let { super.restoreState(it) }
    }

    /**
     * Android's credential manager, a sign-in service (not rebuilt): it holds no credential of the app, so clearing its
     * state succeeds at once and a sign-in finds no credential, as on a device without an account; Robolectric's
     * service never answers (the app's log out and Google sign-in waited on it).
     */
    @Implements(CredentialManager::class, minSdk = 34)
    class HoldsNoCredentials {
        @Implementation
        protected fun clearCredentialState(request: ClearCredentialStateRequest, cancellationSignal: CancellationSignal?,
            executor: Executor, callback: OutcomeReceiver<Void?, ClearCredentialStateException>) {
            executor.execute { callback.onResult(null) }
        }

        @Implementation
        protected fun getCredential(context: Context, request: GetCredentialRequest, cancellationSignal: CancellationSignal?,
            executor: Executor, callback: OutcomeReceiver<GetCredentialResponse, GetCredentialException>) {
            executor.execute { callback.onError(GetCredentialException(GetCredentialException.TYPE_NO_CREDENTIAL, "No credential")) }
        }
    }

    /**
     * An activity that asks to be recreated (AppCompat asks it of each open activity when the night mode changes) is
     * relaunched as a device's ActivityThread does: the resumed one at once, one in the back stack when it comes back
     * (follow). Robolectric's posted the recreation of each at once, and its recreation stopped on a back-stack one
     * (no window after it was made visible).
     */
    @Implements(Activity::class)
    class RelaunchesLikeADevice : ShadowActivity() {
        @Implementation
        override fun recreate() { relaunch += realActivity }
    }

    /** A text of a page that a web view shows; with an address, a link or a form's button ([form]: its posted fields). */
    class WebPart(val web: WebView, val text: String, val url: String?, val form: String?)

    private fun webParts(view: View) = (view as? WebView)?.let { (org.robolectric.shadow.api.Shadow.extract<Any>(it) as? LoadsPages)?.parts }.orEmpty()

    companion object {
        /** The activities that asked to be recreated and are not yet. */
        val relaunch = HashSet<Activity>()

        /** The shop's server stand-in (stubs/server) on a free port, unless -Dserver=off. */
        val shop = if (System.getProperty("server") == "off") null else server.ShopServer.start().also { println("server: ${it.baseUrl()}") }
    }

    private class Shown(var controller: ActivityController<out Activity>, val intent: Intent, val requestCode: Int) {
        val activity: Activity get() = controller.get()
        var visible = true
        /** Made yet: one that another started with it covers at once is made when it comes back, as on a device. */
        var created = true
    }

    private val app get() = RuntimeEnvironment.getApplication()
    private val stack = ArrayList<Shown>()
    private var first: Activity? = null

    @Test
    fun start() {
        val given = System.getProperty("steps").orEmpty()
        val steps = (if (given.startsWith("@")) File(given.substring(1)).readLines() else given.split(';'))
            .map { it.trim() }.filter { it.isNotEmpty() && !it.startsWith("#") }
        val launcher = System.getProperty("activity")?.let { Intent().setClassName(app.packageName, it) }
            ?: Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        println("application: ${app.javaClass.name}")
        // frames come as the clock moves on (wait), as a device's display does: a running animation (a progress
        // indicator) then cannot keep one idle from ending
        ShadowChoreographer.setPaused(true)
        // a spinner's choice reaches its listener with the chosen value's view, as on a device (Robolectric's default: none)
        System.setProperty("robolectric.useRealSpinnerSelection", "true")
        try {
            // the store that installed the app, given -Dinstall.referrer (the install link's referrer); the system's word
            // of the app's first launch
            System.getProperty("install.referrer")?.let { gr.vallarel.ui.settings.installFromStore(it) }
            // the device's screen (-Dqualifiers, e.g. +h800dp: a taller phone than Robolectric's 470dp)
            System.getProperty("qualifiers")?.let { RuntimeEnvironment.setQualifiers(it) }
            app.sendBroadcast(Intent(Intent.ACTION_PACKAGE_FIRST_LAUNCH).setPackage(app.packageName))
            launch(launcher, -1)
            waitFor(1000)
            printScreen()
            for (step in steps) {
                println("> $step")
                step(step.substringBefore(' '), step.substringAfter(' ', "").trim())
                follow()
                downloads()
            }
            if (steps.isNotEmpty() && steps.last() != "print") printScreen()
        } catch (e: Throwable) {
            println("the app stopped:")
            e.printStackTrace(System.out)
        }
    }

    private fun step(verb: String, arg: String) {
        when (verb) {
            "tap" -> find(arg)?.let { tap(it) } ?: println("nothing shows \"$arg\"")
            "tapin" -> {
                val n = arg.substringAfterLast(' ', "").toIntOrNull()
                val target = if (n == null) arg else arg.substringBeforeLast(' ')
                (find(target) as? AbsSeekBar)?.let { touchStar(it, n ?: 1); return }
                // the nearest container of the target that holds something tappable (a cell around its title)
                val inside = generateSequence(find(target)) { (it as? View)?.parent as? View ?: (it as? SemanticsNode)?.parent }
                    .map(::tappablesIn).firstOrNull { it.isNotEmpty() }
                inside?.let { it.getOrNull(if (n != null && n < 0) it.size + n else (n ?: 1) - 1) }?.let { tap(it) } ?: println("nothing to tap in \"$arg\"")
            }
            "type" -> {
                val target = if (arg.startsWith("#")) find(arg.substringBefore(' ')) else focusedField()
                val text = if (arg.startsWith("#")) arg.substringAfter(' ', "") else arg
                when (target) {
                    is EditText -> { target.requestFocus(); target.setText(text) }
                    is SemanticsNode -> target.config.getOrNull(SemanticsActions.SetText)?.action?.invoke(AnnotatedString(text))
                    else -> println("no field to type into")
                }
            }
            "enter" -> when (val field = focusedField()) {
                is EditText -> field.onEditorAction(field.imeOptions and EditorInfo.IME_MASK_ACTION)
                is SemanticsNode -> field.config.getOrNull(SemanticsActions.OnImeAction)?.action?.invoke()
                else -> println("no field to submit")
            }
            "scroll" -> scroll(if (arg == "up") -1 else 1)
            "swipe" -> swipe(if (arg == "right") -1 else 1)
            "back" -> ShadowDialog.getShownDialogs().lastOrNull { it.isShowing }?.onBackPressed()
                ?: stack.lastOrNull()?.activity?.onBackPressed()
            "wait" -> waitFor(arg.toLongOrNull() ?: 2000)
            "print" -> printScreen()
            "push" -> push(arg)
            "open" -> if (arg.isNotEmpty()) launch(Intent(Intent.ACTION_VIEW, android.net.Uri.parse(arg)).setPackage(app.packageName), -1) // a link tapped in another app
                else shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.lastOrNull()
                    ?.let { launch(shadowOf(it.contentIntent).savedIntent, -1) } ?: println("no notification")
            "shortcut" -> app.getSystemService(ShortcutManager::class.java)!!.dynamicShortcuts.let { published ->
                published.firstOrNull { it.shortLabel.toString().equals(arg, true) }?.let { launch(it.intent!!, -1) } // the launcher's long-press menu
                    ?: println("no shortcut \"$arg\" (the app published: ${published.joinToString { "\"${it.shortLabel}\"" }})")
            }
            "work" -> WorkManager.getInstance(app).getWorkInfos(WorkQuery.fromStates(*WorkInfo.State.values())).get()
                .forEach { println("  work ${it.tags.firstOrNull { tag -> '.' in tag }?.substringAfterLast('.')} ${it.state}" +
                    (it.periodicityInfo?.let { p -> " every ${p.repeatIntervalMillis / 3_600_000} h" } ?: "")) }
            "calls" -> shop?.takeCalls()?.forEach { println("  server: $it") } ?: println("no server")
            // the device's home button: the app stays in the background for a while, then its icon brings it back
            "background" -> stack.lastOrNull()?.controller?.let { it.pause().stop(); waitFor(arg.toLongOrNull() ?: 2000); it.restart().resume() }
            "network" -> network(arg != "off")
            "bluetooth" -> bluetooth(arg != "off")
            "widget" -> widget()
            "log" -> ShadowLog.getLogsForTag(arg).forEach { println("  log $arg: ${it.msg.trim()}") }
            else -> println("unknown step: $verb (tap, tapin, type, enter, scroll, swipe, back, wait, print, push, open, shortcut, work, calls, background, network, bluetooth, widget, log)")
        }
    }

    // The device's DownloadManager takes each download that the app hands it (an order's invoice): the request it got
    private var downloads = 0L

    private fun downloads() {
        val manager = shadowOf(app.getSystemService(android.app.DownloadManager::class.java))
        while (downloads < manager.requestCount) {
            val request = shadowOf(manager.getRequest(downloads++)) // ids from 0, in order
            println("download: ${request.uri} \"${request.title}\" to ${request.destination}")
        }
    }

    // Activities: the intents that the app starts, in order; finished ones go, handing their result back
    private fun launch(intent: Intent, requestCode: Int, covered: Boolean = false) {
        // a selector, where the intent has one, chooses the activity, as on a device (Robolectric matches the intent itself)
        val info = app.packageManager.resolveActivity(intent.selector ?: intent, 0)?.activityInfo
        if (info == null || info.packageName != app.packageName) {
            // the device's gallery (another app) answers a pick with its one video
            gr.vallarel.ui.settings.galleryPick(intent)?.takeIf { requestCode >= 0 }?.let { picked ->
                println("gallery: picked ${picked.data}")
                return shadowOf(stack.last { it.visible }.activity).receiveResult(intent, Activity.RESULT_OK, picked)
            }
            println(if (intent.component?.packageName == app.packageName) "not in the manifest: ${intent.component?.className}" else "no activity of the app answers $intent")
            return
        }
        if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) stack.forEach { it.activity.finish() }
        stack.lastOrNull { it.visible }?.let { it.visible = false; it.controller.pause().saveInstanceState(android.os.Bundle()).stop() }
        println("-> ${info.name}")
        val cls = Class.forName(info.name).asSubclass(Activity::class.java)
        val caller = stack.lastOrNull()?.activity
        stack += Shown(Robolectric.buildActivity(cls, Intent(intent).setClassName(app.packageName, info.name)), intent, requestCode)
        // started for a result, it knows its caller (getCallingActivity), as on a device
        if (requestCode >= 0 && caller != null) shadowOf(stack.last().activity).setCallingActivity(caller.componentName)
        first = first ?: stack.last().activity
        if (covered) stack.last().run { visible = false; created = false } else stack.last().controller.setup()
    }

    private fun follow() {
        do {
            idle()
            // any activity's shadow reads the one list of started intents, newest first
            val started = generateSequence { first?.let { shadowOf(it).nextStartedActivityForResult } }.toList().asReversed()
            // the activities started at once: a device makes the top one, those it covers when they come back
            started.forEachIndexed { i, it -> launch(it.intent, it.requestCode, covered = i < started.lastIndex) }
            val finished = stack.filter { it.activity.isFinishing }
            for (gone in finished) {
                val index = stack.indexOf(gone)
                stack.removeAt(index)
                if (gone.visible) gone.controller.pause().stop()
                if (gone.created) gone.controller.destroy()
                val below = stack.getOrNull(index - 1)
                if (below != null && index == stack.size && gone.requestCode >= 0) {
                    shadowOf(below.activity).receiveResult(gone.intent, shadowOf(gone.activity).resultCode, shadowOf(gone.activity).resultIntent)
                }
            }
            stack.filter { it.visible && it.activity in relaunch }.forEach(::relaunch)
            stack.lastOrNull()?.takeIf { !it.visible }?.let {
                it.visible = true; if (it.created) it.controller.restart().resume() else it.controller.setup().also { _ -> it.created = true }
                println("<- ${it.activity.javaClass.name}")
                if (it.activity in relaunch) relaunch(it)
            }
            if (stack.isEmpty() && finished.isNotEmpty()) println("the app closed")
        } while (started.isNotEmpty() || finished.isNotEmpty())
    }

    /** The resumed activity is destroyed and made again, a new one of its class with its intent, from its saved state. */
    private fun relaunch(shown: Shown) {
        val old = shown.activity
        relaunch -= old
        val state = android.os.Bundle()
        shown.controller.pause().saveInstanceState(state).stop().destroy()
        shown.controller = Robolectric.buildActivity(old.javaClass, old.intent).setup(state)
        println("~> ${old.javaClass.name} recreated")
    }

    private fun idle() {
        shadowOf(Looper.getMainLooper()).idle()
        // A device lays out a Compose window when it draws its frame; Robolectric draws none, so views hosted in Compose
        // (a fragment in AndroidFragment, a list inside it) would keep their layout pending
        windows().forEach(::layOut)
    }

    private fun layOut(view: View) {
        if (view is ViewRootForTest && view.hasPendingMeasureOrLayout) view.measureAndLayoutForTest()
        if (view is ViewGroup) for (i in 0 until view.childCount) layOut(view.getChildAt(i))
    }

    // The device loses its network, or gets it back: the active network's state, and the default-network callbacks
    private fun network(on: Boolean) {
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        val network = connectivity.activeNetwork
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
            if (on) NetworkInfo.DetailedState.CONNECTED else NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI,
            0, true, if (on) NetworkInfo.State.CONNECTED else NetworkInfo.State.DISCONNECTED))
        shadowOf(connectivity).networkCallbacks.forEach { if (on) it.onAvailable(network!!) else it.onLost(network!!) }
        idle()
    }

    // The user turns the device's Bluetooth on or off (the system's REQUEST_ENABLE prompt, answered in the settings).
    // With it on, the lockers where the shop's orders wait (stubs/locker, one a locker uid, with its parcels' unlock
    // data from the server stand-in) are in range: a scan finds them, and each GATT connection to one is handed to it
    private val lockers = mutableListOf<locker.SydatixLockerDevice>()

    private fun bluetooth(on: Boolean) {
        val adapter = app.getSystemService(android.bluetooth.BluetoothManager::class.java)!!.adapter
        if (on) adapter.enable() else adapter.disable()
        // the user also allows the app to find and connect to nearby devices (the system's permission prompt)
        if (on) shadowOf(app).grantPermissions(android.Manifest.permission.BLUETOOTH_SCAN, android.Manifest.permission.BLUETOOTH_CONNECT)
        if (on && lockers.isEmpty()) shop?.lockerParcels()?.groupBy { it["uid"]!! }?.values?.forEach { parcels ->
            lockers += gr.vallarel.widgets.locker.shopLocker(parcels).also { gr.vallarel.widgets.locker.lockerInRange(adapter, it) }
        }
        idle()
    }

    // The launcher's home screen: the first `widget` adds the app's widget (the manifest's APPWIDGET_UPDATE receiver)
    // as a user does; each prints the widget as it shows now
    private var widgetId = 0
    // the widget as the launcher shows it: `tap` reaches its views after the screen's
    private var widgetView: View? = null
    private val ANDROID = "http://schemas.android.com/apk/res/android"

    private fun widget() {
        val manager = shadowOf(android.appwidget.AppWidgetManager.getInstance(app))
        if (widgetId == 0) {
            val receiver = app.packageManager.queryBroadcastReceivers(Intent(android.appwidget.AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                .setPackage(app.packageName), PackageManager.GET_META_DATA).firstOrNull()?.activityInfo ?: return println("the app has no widget")
            widgetId = 1
            val provider = android.content.ComponentName(app.packageName, receiver.name)
            manager.bindAppWidgetId(widgetId, provider)
            // the provider's info, as the launcher reads it from the receiver's android.appwidget.provider meta-data
            val xml = app.resources.getXml(receiver.metaData.getInt(android.appwidget.AppWidgetManager.META_DATA_APPWIDGET_PROVIDER))
            while (xml.next() != XmlPullParser.START_TAG) continue
            fun dp(name: String) = ((xml.getAttributeValue(ANDROID, name)?.removeSuffix("dip")?.toFloat() ?: 0f) * app.resources.displayMetrics.density).toInt()
            manager.putWidgetInfo(widgetId, android.appwidget.AppWidgetProviderInfo().also {
                it.provider = provider
                it.initialLayout = xml.getAttributeResourceValue(ANDROID, "initialLayout", 0)
                it.minWidth = dp("minWidth")
                it.minHeight = dp("minHeight")
            })
            app.sendBroadcast(Intent(android.appwidget.AppWidgetManager.ACTION_APPWIDGET_UPDATE).setClassName(app.packageName, receiver.name)
                .putExtra(android.appwidget.AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(widgetId)))
            waitFor(3000)
        }
        println("== widget")
        manager.getViewFor(widgetId)?.let {
            widgetView = it
            // a launcher lays the widget out in its cell; a list in it makes its rows only then
            it.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY))
            it.layout(0, 0, 1000, 1000)
            printView(it, "  ")
        } ?: println("  (nothing shows yet)")
    }

    // Push: FCM hands the manifest's messaging service a new token or a data message, as Play services does on a device
    private fun push(arg: String) {
        val info = app.packageManager.resolveService(Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.packageName), 0)
            ?: return println("no service of the app answers com.google.firebase.MESSAGING_EVENT")
        val service = Robolectric.buildService(Class.forName(info.serviceInfo.name).asSubclass(FirebaseMessagingService::class.java)).create().get()
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        val shown = notifications.allNotifications.size
        if (arg.startsWith("token ")) {
            service.onNewToken(arg.substringAfter(' ').trim())
        } else {
            val data = arg.split(',').filter { '=' in it }.associate { it.substringBefore('=').trim() to it.substringAfter('=').trim() }
            service.onMessageReceived(RemoteMessage.Builder("app@fcm.googleapis.com")
                .setMessageId(data["id"] ?: System.currentTimeMillis().toString()).setData(data - "id").build())
        }
        idle()
        notifications.allNotifications.drop(shown).forEach {
            println("  notification \"${it.extras.getCharSequence(Notification.EXTRA_TITLE)}\" \"${it.extras.getCharSequence(Notification.EXTRA_TEXT)}\"")
        }
    }

    private fun waitFor(ms: Long) {
        var waited = 0L
        while (waited < ms) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); waited += 50; follow() }
    }

    // The screen: the top activity's window and any dialog or popup over it, views and Compose nodes
    private fun windows(): List<View> {
        val global = WindowManagerGlobal.getInstance()
        val hidden = stack.filter { !it.visible }.map { it.activity.window.decorView }
        return global.viewRootNames.mapNotNull { global.getRootView(it) }.filter { it !in hidden && it.isShown }
    }

    private fun printScreen() {
        val top = stack.lastOrNull() ?: return println("(no activity)")
        // the theme that the screen shows: a night-mode configuration is named
        val night = top.activity.resources.configuration.uiMode and android.content.res.Configuration.UI_MODE_NIGHT_MASK ==
            android.content.res.Configuration.UI_MODE_NIGHT_YES
        println("== ${top.activity.javaClass.name} \"${top.activity.title}\"" + if (night) " (night)" else "")
        windows().forEach { printView(it, "  ") }
    }

    private fun printView(view: View, indent: String) {
        if (view.visibility != View.VISIBLE) return
        val line = describe(view)
        if (line.isNotEmpty()) println(indent + line)
        val inner = if (line.isNotEmpty()) "$indent  " else indent
        if (view is ViewRootForTest) view.semanticsOwner.rootSemanticsNode.children.forEach { printNode(it, inner) }
        if (view is ViewGroup) for (i in 0 until view.childCount) printView(view.getChildAt(i), inner)
        webParts(view).forEach { println("$inner\"${it.text}\"" + if (it.url != null) " (tap)" else "") }
    }

    private fun describe(view: View): String {
        val parts = ArrayList<String>()
        when (view) {
            is EditText -> parts += "field \"${view.text}\"" + (view.hint?.let { " hint \"$it\"" } ?: "")
            is CompoundButton -> parts += (if (view.isChecked) "[x]" else "[ ]") + " \"${view.text}\""
            is Button -> parts += "button \"${view.text}\""
            is TextView -> if (view.text.isNotBlank()) parts += "\"${view.text}\""
            is ImageView -> if (view.contentDescription != null) parts += "image \"${view.contentDescription}\""
        }
        if (parts.isEmpty() && !view.isClickable) return ""
        // a resource id has its package in the top byte (a widget's views have ids of their own)
        if (view.id != View.NO_ID && view.id ushr 24 != 0) runCatching { parts += "#" + view.resources.getResourceEntryName(view.id) }
        if (view.isClickable && view !is EditText) parts += "(tap)"
        if (!view.isEnabled) parts += "(disabled)"
        return parts.joinToString(" ")
    }

    private fun printNode(node: SemanticsNode, indent: String) {
        val config = node.config
        val parts = ArrayList<String>()
        config.getOrNull(SemanticsProperties.EditableText)?.let { parts += "field \"$it\"" }
        config.getOrNull(SemanticsProperties.Text)?.let { texts -> parts += texts.joinToString(" ") { "\"$it\"" } }
        config.getOrNull(SemanticsProperties.ContentDescription)?.let { parts += "image \"${it.joinToString(" ")}\"" }
        config.getOrNull(SemanticsProperties.ToggleableState)?.let { parts += "[$it]" }
        config.getOrNull(SemanticsProperties.TestTag)?.let { parts += "#$it" }
        if (config.getOrNull(SemanticsActions.OnClick) != null) parts += "(tap)"
        if (config.getOrNull(SemanticsProperties.Disabled) != null) parts += "(disabled)"
        if (parts.isNotEmpty()) println(indent + parts.joinToString(" "))
        node.children.forEach { printNode(it, if (parts.isEmpty()) indent else "$indent  ") }
    }

    // Targets: "#id" names a view id or a Compose test tag; other text matches a text or description, whole first
    private fun find(target: String): Any? {
        val found = ArrayList<Pair<Any, String>>()
        fun node(n: SemanticsNode) {
            val c = n.config
            val texts = (c.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + c.getOrNull(SemanticsProperties.ContentDescription).orEmpty() +
                listOfNotNull(c.getOrNull(SemanticsProperties.TestTag)?.let { "#$it" }, c.getOrNull(SemanticsProperties.EditableText)?.text))
            texts.forEach { found += n to it }
            n.children.forEach(::node)
        }
        fun view(v: View) {
            if (v.visibility != View.VISIBLE) return
            if (v.id != View.NO_ID) runCatching { found += v to "#" + v.resources.getResourceEntryName(v.id) }
            if (v is TextView) found += v to v.text.toString()
            v.contentDescription?.let { found += v to it.toString() }
            if (v is ViewRootForTest) node(v.semanticsOwner.rootSemanticsNode)
            if (v is ViewGroup) for (i in 0 until v.childCount) view(v.getChildAt(i))
            webParts(v).filter { it.url != null }.forEach { found += it to it.text }
        }
        (windows().asReversed() + listOfNotNull(widgetView)).forEach(::view)
        return (found.firstOrNull { it.second.equals(target, true) } ?: found.firstOrNull { !target.startsWith("#") && it.second.contains(target, true) })?.first
    }

    private fun tap(target: Any) {
        when (target) {
            is View -> {
                val clickable = generateSequence(target) { it.parent as? View }.firstOrNull { it.isClickable || it.parent is AdapterView<*> }
                // a disabled control takes no touch, as on a device
                if (clickable?.isEnabled == false) return println("disabled: nothing happens")
                // a list's row (a spinner's choices): the list hands a touch on as an item click
                val list = clickable?.parent as? AdapterView<*>
                if (list != null && !clickable.isClickable) list.getPositionForView(clickable).let { list.performItemClick(clickable, it, list.getItemIdAtPosition(it)) }
                // a spinner is opened by a touch, which its touch listener sees (the app takes only choices made by touch)
                else if (clickable is AdapterView<*>) listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_CANCEL).forEach {
                    clickable.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, 1f, 1f, 0))
                }.also { clickable.performClick() }
                else clickable?.performClick() ?: target.performClick()
            }
            is WebPart -> (org.robolectric.shadow.api.Shadow.extract<Any>(target.web) as LoadsPages).follow(target)
            is SemanticsNode -> generateSequence(target) { it.parent }.firstNotNullOfOrNull { it.config.getOrNull(SemanticsActions.OnClick) }?.action?.invoke()
                ?: println("nothing to tap there")
        }
    }

    /** A rating bar's n-th star, or a seek bar at n percent, touched as a finger does: down and up over it. */
    private fun touchStar(bar: AbsSeekBar, n: Int) {
        val steps = (bar as? RatingBar)?.numStars ?: 100
        val x = bar.paddingLeft + (bar.width - bar.paddingLeft - bar.paddingRight) * (n - if (steps == 100) 0f else 0.5f) / steps
        val time = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { action ->
            MotionEvent.obtain(time, time, action, x, bar.height / 2f, 0).also { bar.dispatchTouchEvent(it); it.recycle() }
        }
    }

    /** The tappable views and Compose nodes inside a view or node, in the order that print shows them. */
    private fun tappablesIn(target: Any): List<Any> {
        val found = ArrayList<Any>()
        fun node(n: SemanticsNode) {
            if (n.config.getOrNull(SemanticsActions.OnClick) != null) found += n else n.children.forEach(::node)
        }
        fun view(v: View) {
            if (v.visibility != View.VISIBLE) return
            if (v.isClickable && v !== target) { found += v; return }
            if (v is ViewRootForTest) v.semanticsOwner.rootSemanticsNode.children.forEach(::node)
            if (v is ViewGroup) for (i in 0 until v.childCount) view(v.getChildAt(i))
        }
        if (target is SemanticsNode) target.children.forEach(::node) else view(target as View)
        return found
    }

    private fun focusedField(): Any? {
        val fields = ArrayList<Any>()
        fun node(n: SemanticsNode) {
            if (n.config.getOrNull(SemanticsActions.SetText) != null) fields += n
            n.children.forEach(::node)
        }
        fun view(v: View) {
            if (v.visibility != View.VISIBLE) return
            if (v is EditText) fields += v
            if (v is ViewRootForTest) node(v.semanticsOwner.unmergedRootSemanticsNode)
            if (v is ViewGroup) for (i in 0 until v.childCount) view(v.getChildAt(i))
        }
        windows().asReversed().forEach(::view)
        return fields.firstOrNull { (it as? View)?.isFocused ?: ((it as SemanticsNode).config.getOrNull(SemanticsProperties.Focused) == true) } ?: fields.firstOrNull()
    }

    /** A finger drawn across the topmost view that scrolls sideways (a pager of pictures): left brings the next page. */
    private fun swipe(direction: Int) {
        fun find(v: View): View? = if (!v.isShown) null else (v as? ViewGroup)?.let { group ->
            (group.childCount - 1 downTo 0).firstNotNullOfOrNull { find(group.getChildAt(it)) } } ?: v.takeIf { it.canScrollHorizontally(direction) }
        val view = windows().asReversed().firstNotNullOfOrNull(::find) ?: return println("nothing scrolls sideways")
        val time = SystemClock.uptimeMillis()
        (0..10).forEach { i ->
            val action = when (i) { 0 -> MotionEvent.ACTION_DOWN; 10 -> MotionEvent.ACTION_UP; else -> MotionEvent.ACTION_MOVE }
            val x = view.width * (0.5f + direction * (0.4f - 0.08f * i))
            MotionEvent.obtain(time, time + i * 20L, action, x, view.height / 2f, 0).also { view.dispatchTouchEvent(it); it.recycle() }
        }
    }

    private fun scroll(direction: Int) {
        fun node(n: SemanticsNode): Boolean {
            // a vertical list only (a row of variants or pictures scrolls sideways)
            if (n.config.getOrNull(SemanticsProperties.VerticalScrollAxisRange) != null) {
                n.config.getOrNull(SemanticsActions.ScrollBy)?.action?.let { return it(0f, direction * n.size.height * 0.8f) }
            }
            return n.children.any(::node)
        }
        fun view(v: View): Boolean {
            if (v.visibility != View.VISIBLE) return false
            if (v is ViewRootForTest && node(v.semanticsOwner.unmergedRootSemanticsNode)) return true
            if (v is ViewGroup && (0 until v.childCount).any { view(v.getChildAt(it)) }) return true
            if (!v.canScrollVertically(direction)) return false
            v.scrollBy(0, direction * v.height * 4 / 5)
            return true
        }
        if (windows().asReversed().none(::view)) println("nothing scrolls")
    }
}
