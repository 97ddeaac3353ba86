package gr.vallarel.common.router

import vallarel.sdk.domain.entities.common.WebUrl

/**
 * The link that OpenPdfRouter hands to a PDF viewer outside the app: the PDF's own web address (the app keeps
 * no copy of the file to share).
 */
internal val WebUrl.pdfAsPublicLink: String
    get() = value
