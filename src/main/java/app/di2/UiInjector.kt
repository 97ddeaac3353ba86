/*
 * Entry point whose methods fill the injected fields of objects Dagger does not create.
 */
package app.di2

import app.screen.base.BottomNavigationDelegate
import applanguage.LanguageSettings

interface UiInjector {
    fun injectBottomNavigation(bottomNavigationDelegate: BottomNavigationDelegate)

    fun injectProvider(provider: LanguageSettings)
}
