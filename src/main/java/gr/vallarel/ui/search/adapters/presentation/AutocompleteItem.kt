/*
 * Sealed parent that groups the autocomplete suggestion kinds apart from history entries.
 */
package gr.vallarel.ui.search.adapters.presentation

sealed class AutocompleteItem : SuggestionItem()
