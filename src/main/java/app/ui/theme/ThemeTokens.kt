package app.ui.theme

/** The design system's tokens under the name the toggleable marks import. */
typealias ThemeTokens = theme.ThemeTokens
