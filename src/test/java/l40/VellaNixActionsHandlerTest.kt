/*
 * Drives VellaNixActionsHandler through scripted action sequences against a proxy ShortVideoApi,
 * then checks the screen states, side effects and reports the proxy records. Each call to run
 * builds a fresh handler, so every scenario replays Init before the clicks under test. Reports
 * sent to the proxy add up in a field for the whole test method, across runs.
 */
package l40

import api.ShortVideoApi
import app.domain.flag.FlagReasonsResult
import app.domain.flag.FlagResultDetails
import com.niobiumlabs.android.apps.vallarel.R
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import optionsmodel.FlagReasonsError
import optionsmodel.FlagReasonsLoading
import optionsstate.ShortVideoOptionsLoadingState
import optionsstate.ShortVideoOptionsModalState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import result.Success
import vallarel.sdk.data.rest.request.FlagShortVideoRequest
import vallarel.sdk.domain.entities.review.Flag

class VellaNixActionsHandlerTest {

    /**
     * Each entry pairs the video id with the flag reason that was sent. JUnit creates a new
     * instance for each test, so the list starts empty in each one.
     */
    private val reports = mutableListOf<Pair<String, String?>>()

    /** The short-video endpoints: two report reasons; a report is recorded and answered with the server's text. */
    private val api = Proxy.newProxyInstance(ShortVideoApi::class.java.classLoader, arrayOf(ShortVideoApi::class.java)) { _, method, args ->
        when (method.name) {
            "getVideoFlags" -> Success(listOf(Flag("spam", "Spam"), Flag("violence", "Violence")))
            "flagShortVideo" -> {
                // The first argument is the video id and the second is the request. Only the
                // request's flag reason is kept, and it may be null.
                reports += (args[0] as String) to (args[1] as FlagShortVideoRequest).flag?.reason
                Success(FlagReasonsResult(emptyList(), FlagResultDetails("Thanks for the report", null)))
            }
            else -> throw UnsupportedOperationException(method.name)
        }
    } as ShortVideoApi

    private fun run(vararg actions: VellaNixAction): Pair<List<VellaNixState>, List<VellaNixEvent>> = runBlocking {
        val handler = VellaNixActionsHandler(api)
        val states = mutableListOf<VellaNixState>()
        val events = mutableListOf<VellaNixEvent>()
        // Both collectors start undispatched, so they subscribe before the first dispatch and miss
        // no emission.
        val collectors = listOf(
            launch(start = CoroutineStart.UNDISPATCHED) { handler.screenStates.collect { states += it } },
            launch(start = CoroutineStart.UNDISPATCHED) { handler.sideEffects.collect { events += it } },
        )
        actions.forEach { handler.dispatch(it) }
        // One yield gives the collectors a turn to take any values still pending. Cancelling them
        // then lets runBlocking return, since it waits for its children.
        yield()
        collectors.forEach { it.cancel() }
        states to events
    }

    @Test
    fun reportingAnotherUsersVideoSendsThePickedReasonAndShowsTheServersMessage() {
        val init = VellaNixAction.Init(isOnUserOwnVideo = false, videoId = "42", videoLink = "https://example.test/v/42")
        // With Init alone exactly one state is emitted, the options menu. For another user's
        // video, its report entry is the FlagReasonsError option.
        val menu = run(init).first.single() as ShortVideoOptionsLoadingState
        val report = menu.menu.options.single { it is FlagReasonsError }

        val (states, events) = run(
            init,
            VellaNixAction.MenuOptionClick(report, menu.title),
            VellaNixAction.ShortVideoReportSubmit,
        )
        val reasons = states[1] as ShortVideoOptionsModalState
        assertEquals(listOf("Spam", "Violence"), reasons.reasons.reasons.map { it.text })
        // Submitting without a reason only shows the warning.
        assertEquals(R.string.short_video_options_flag_warning, (states.last() as ShortVideoOptionsModalState).messageRes)
        assertTrue(reports.isEmpty() && events.isEmpty())

        val (_, sent) = run(
            init,
            VellaNixAction.MenuOptionClick(report, menu.title),
            VellaNixAction.FlagReasonSelected(reasons.reasons.reasons[1]),
            VellaNixAction.ShortVideoReportSubmit,
        )
        // Selecting reasons[1] sends that Flag's first field: "violence" for the entry shown as
        // "Violence".
        assertEquals(listOf("42" to "violence"), reports)
        assertEquals(listOf<VellaNixEvent>(VellaNixEvent.Message("Thanks for the report")), sent)
    }

    @Test
    fun ownVideoOffersDeleteInsteadOfReport() {
        val menu = run(VellaNixAction.Init(true, "7", "link")).first.single() as ShortVideoOptionsLoadingState
        assertTrue(menu.menu.options.none { it is FlagReasonsError })
        val delete = menu.menu.options.single { it is FlagReasonsLoading }
        val (_, events) = run(VellaNixAction.Init(true, "7", "link"), VellaNixAction.MenuOptionClick(delete, menu.title))
        assertEquals(listOf<VellaNixEvent>(VellaNixEvent.ConfirmDelete), events)
    }
}
