/*
 * Search request that stores a query and its tracking values from the Builder. buildParams adds
 * each non-null value to the base parameters under a short key: q, osi, ofz, keyphrase or
 * journey_id. Equality and hashing extend the base versions with the query alone, so two searches
 * that differ only in suggestion index, shortest no-results term, keyphrase or journey id count as
 * equal when the base considers them equal.
 */
package app.request

import java.util.Objects

class SearchUseCase : BaseRequest() {

    private var query: String? = null
    private var suggestionIndex: Int? = null
	private var shortestNoResultsTerm: String? = null
	private var keyphraseId: String? = null
    private var resumeJourneyId: String? = null

    private fun putKeyphraseId(argumentsMap: MutableMap<String, Any>) {
        keyphraseId?.let {
            argumentsMap["keyphrase"] = it
        }
    }

    private fun putQuery(argumentsMap: MutableMap<String, Any>) {
        query?.let {
            argumentsMap["q"] = it
        }
    }

    private fun putResumeJourneyId(argumentsMap: MutableMap<String, Any>) {
        resumeJourneyId?.let {
            argumentsMap["journey_id"] = it
        }
    }

    private fun putShortestNoResultsTerm(argumentsMap: MutableMap<String, Any>) {
        shortestNoResultsTerm?.let {
            argumentsMap["ofz"] = it
        }
    }

    private fun putSuggestionIndex(argumentsMap: MutableMap<String, Any>) {
        suggestionIndex?.let {
            // This is stored as an Int, not as text like the other search values.
            argumentsMap["osi"] = it
        }
    }

    /**
     * We should take into account only query when comparing search requests.
     *
     * @see super.equals
     */
    override fun equals(other: Any?): Boolean {
        // The && short-circuits, so the cast is reached only after super.equals has accepted
        // other.
        return super.equals(other) && this.query == (other as SearchUseCase).query
    }

    override fun hashCode(): Int {
        // Hashes the same fields that equals compares, so equal searches give equal hash codes.
        return Objects.hash(super.hashCode(), this.query)
    }

    override fun buildParams(): MutableMap<String, Any> {
        val argumentsMap = super.buildParams()
		putQuery(argumentsMap)
		putSuggestionIndex(argumentsMap)
		putShortestNoResultsTerm(argumentsMap)
        putKeyphraseId(argumentsMap)
        putResumeJourneyId(argumentsMap)
        return argumentsMap
    }

    class Builder : BaseBuilder<SearchUseCase, Builder>(SearchUseCase::class.java) {

        fun query(query: String): Builder {
            mInstance.query = query
            return this
        }

        fun suggestionIndex(suggestionIndex: Int): Builder {
            mInstance.suggestionIndex = suggestionIndex
            return this
        }

		fun shortestNoResultsTerm(shortestNoResultsTerm: String): Builder {
			mInstance.shortestNoResultsTerm = shortestNoResultsTerm
			return this
		}

		/**
		 * A null here clears a keyphrase set earlier, so no keyphrase key is sent.
		 */
		fun keyphraseId(keyphraseId: String?): Builder {
            mInstance.keyphraseId = keyphraseId
            return this
        }

        fun resumeJourneyId(resumeJourneyId: String?): Builder {
            mInstance.resumeJourneyId = resumeJourneyId
            return this
        }
    }
}
