/*
 * Lists the languages AppLocale accepts as system languages; a device language outside this list
 * falls back to English.
 */
package applanguage

import gr.vallarel.language.Bulgarian
import gr.vallarel.language.Deutsch
import gr.vallarel.language.English
import gr.vallarel.language.Greek
import gr.vallarel.language.Romanian
import gr.vallarel.language.SupportedAppLanguage

internal fun getSupportedLanguages(): List<SupportedAppLanguage> = listOf(
    Greek,
    English,
    Bulgarian,
    Romanian,
    Deutsch,
)
