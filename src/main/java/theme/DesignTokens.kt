package theme

/** The design system's tokens under the name the kit's playground lambdas import. */
typealias DesignTokens = ThemeTokens
