/*
 * Parameterless action that starts the initial settings load and pushes the first stack entry.
 */
package fenlatra.mvi

data object OpenWithDefaultSections : GlobalCategoryNavigationAction
