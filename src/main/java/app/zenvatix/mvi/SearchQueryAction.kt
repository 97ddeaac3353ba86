/*
 * Action carrying the text used to filter the listed staging servers by name.
 */
package app.zenvatix.mvi

class SearchQueryAction(val query: String) : ZenvaTixAction
