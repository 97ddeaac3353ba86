/*
 * Tests UserVideoUploadConsentActionsHandler on one consent. Its "full" item has no options. Its
 * "basic" item opens an inner consent with the codes "basic_only" and "basic_and_delete_videos".
 * The UserApi proxy answers fetchCreatorConsent with that consent. It answers
 * fetchCreatorConsentByCode with the same consent, after recording the submitted code. `run`
 * builds the handler for a ConsentSource, collects states and effects from before the first
 * dispatch, and dispatches every action back to back.
 */
package consent.state

import api.UserApi
import consentmodel.ConsentItemData
import consentmodel.toConsentModel
import dalsatro.ConsentSource
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import result.Success
import vallarel.sdk.domain.entities.user.CreatorConsent
import vallarel.sdk.domain.entities.user.CreatorConsentItem

class UserVideoUploadConsentActionsHandlerTest {

    /**
     * Codes in the order they were submitted; empty when nothing was applied.
     */
    private val submittedCodes = mutableListOf<String>()

    private val consent = CreatorConsent(
        "Your videos",
        listOf(
            CreatorConsentItem("Show my videos", "full", applied = true, disabled = false, options = null),
            CreatorConsentItem(
                "Stop showing my videos", "basic", applied = false, disabled = false,
                options = CreatorConsent(
                    "Stop showing",
                    listOf(
                        CreatorConsentItem("Keep them", "basic_only", applied = false, disabled = false, options = null),
                        CreatorConsentItem("Delete them", "basic_and_delete_videos", applied = false, disabled = false, options = null),
                    ),
                ),
            ),
        ),
    )

    /** The user's consent endpoints; a code submitted is recorded and the consent comes back. */
    private val userApi = Proxy.newProxyInstance(UserApi::class.java.classLoader, arrayOf(UserApi::class.java)) { _, method, args ->
        when (method.name) {
            "fetchCreatorConsent" -> Success(consent)
            "fetchCreatorConsentByCode" -> Success(consent).also { submittedCodes += args[0] as String }
            else -> throw UnsupportedOperationException(method.name)
        }
    } as UserApi

    private fun run(source: ConsentSource, vararg actions: Action2): Pair<List<State>, List<Effect>> = runBlocking {
        val handler = UserVideoUploadConsentActionsHandler(userApi, source)
        val states = mutableListOf<State>()
        val effects = mutableListOf<Effect>()
        val collectors = listOf(
            launch(start = CoroutineStart.UNDISPATCHED) { handler.screenStates.collect { states += it } },
            launch(start = CoroutineStart.UNDISPATCHED) { handler.sideEffects.collect { effects += it } },
        )
        // There is no yield between dispatches. The single yield after them is the collectors'
        // last turn before they are cancelled.
        actions.forEach { handler.dispatch(it) }
        yield()
        collectors.forEach { it.cancel() }
        states to effects
    }

    /** An item of the consent as the screen shows it, options included. */
    private fun item(code: String, fullView: Boolean): ConsentItemData =
        consent.toConsentModel(fullView).items.flatMap { listOf(it) + it.innerConsent?.items.orEmpty() }.first { it.code == code }

    /**
     * In the full settings view, picking "basic" opens its options in a modal, picking the delete
     * option enables save, and Confirm submits only that code.
     */
    @Test
    fun choosingToDeleteTheVideosInTheSettingsSubmitsTheCodeOnApply() {
        val (states, effects) = run(
            ConsentSource.FULL,
            ScreenOpened,
            ConsentSelected(item("basic", true)),
            ConsentSelected(item("basic_and_delete_videos", true)),
            Confirm,
        )

        val modal = states[1] as ShowingConsent
        assertTrue(modal.modalVisible)
        // The modal shows the inner consent of the "basic" item.
        assertEquals("Stop showing", modal.innerConsent?.title)
        assertTrue((states[2] as ShowingConsent).saveEnabled)
        assertEquals(listOf("basic_and_delete_videos"), submittedCodes)
        // After the submit, the selection is reset to an empty code, and the only effect is the
        // deletion notice.
        assertEquals("", (states.last() as ShowingConsent).selectedCode)
        assertEquals(listOf<Effect>(VideosSuccessfullyDeleted), effects)
    }

    /**
     * In the embedded view, the choice of "full" is kept in the state; picking "basic" and then
     * cancelling hides the modal and submits nothing.
     */
    @Test
    fun embeddedViewKeepsTheChoiceAndClosingTheModalSubmitsNothing() {
        val (states, effects) = run(
            ConsentSource.EMBED_VIDEO_REVIEW,
            ScreenOpened,
            ConsentSelected(item("full", false)),
            ConsentSelected(item("basic", false)),
            Cancel,
        )

        assertEquals("full", (states[1] as ShowingConsent).selectedCode)
        assertEquals(false, (states.last() as ShowingConsent).modalVisible)
        // The by-code endpoint was never called, and no effect was emitted.
        assertTrue(submittedCodes.isEmpty())
        assertTrue(effects.isEmpty())
    }
}
