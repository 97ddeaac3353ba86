/*
 * Checks how toUserReview maps the server's review fields. The state string picks the review
 * state, and voted with helpful gives the helpfulness. Abilities become actions, and a null list
 * gives none. When the body has a language label, its text takes the review's place.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.LoganSquare
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import reviewstate.ReviewAction
import reviewstate.ReviewHelpfulness
import vallarel.sdk.domain.entities.review.DefaultReviewState
import vallarel.sdk.domain.entities.review.PendingRephraseReviewState

class ReviewMapperTest {

    private fun review(json: String) = LoganSquare.parse(json, UserReview::class.java).toUserReview()

    @Test
    fun stateVoteActionsAndTranslationFollowTheServersFields() {
        val review = review(
            """{"state": "pending_rephrase", "ignore_reason": "too short", "voted": true, "helpful": false,
               "abilities": ["delete", "edit"], "text": "Πολύ καλό",
               "body": {"body": "Very good", "language_label": "Greek"}, "sku": null}"""
        )

        assertTrue(review.state is PendingRephraseReviewState)
        // Voted true with helpful false gives NOT_HELPFUL.
        assertEquals(ReviewHelpfulness.NOT_HELPFUL, review.votedState)
        // The abilities arrive as delete, edit but the actions come out edit, delete, so the order
        // is set by the mapper, not by the JSON.
        assertEquals(listOf(ReviewAction.EDIT, ReviewAction.DELETE), review.actions)
        assertEquals("Very good", review.review!!.text)
    }

    @Test
    fun unknownStateNoVoteAndNoTranslationFallBack() {
        val review = review(
            """{"state": "archived", "voted": false, "helpful": true, "text": "Good",
               "body": {"body": "Καλό", "language_label": ""}, "sku": null}"""
        )

        // An unrecognised state such as archived falls back to DefaultReviewState.
        assertTrue(review.state is DefaultReviewState)
        // With voted false, helpful true is ignored and the state is NOT_VOTED.
        assertEquals(ReviewHelpfulness.NOT_VOTED, review.votedState)
        assertTrue(review.actions.isEmpty())
        // An empty language label keeps the review's own text instead of the body's.
        assertEquals("Good", review.review!!.text)
    }

    @Test
    fun nullAbilitiesGiveNoActions() {
        val review = review("""{"abilities": null, "text": "Good", "sku": null}""")

        assertTrue(review.actions.isEmpty())
    }
}
