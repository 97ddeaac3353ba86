/*
 * Sealed parent type for comment-detail rows, letting a when over them be exhaustive.
 */
package gr.vallarel.ui.sku.comments.adapter.presentation

import vallarel.sdk.domain.entities.RootObject

sealed class CommentDetailItem : RootObject
