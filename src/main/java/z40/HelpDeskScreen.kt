package z40

import vallarel.sdk.domain.entities.helpdesk.HelpDeskCategory
import vallarel.sdk.domain.entities.helpdesk.WebForm

/**
 * What the help desk shows for a chosen category: its children, an article's page, or the request
 * form of a leaf without an article.
 */
sealed class HelpDeskScreen

class CategoryScreen(val category: HelpDeskCategory) : HelpDeskScreen()

class BrowserScreen(val url: String) : HelpDeskScreen()

class WebFormScreen(val webForm: WebForm, val title: String) : HelpDeskScreen()
