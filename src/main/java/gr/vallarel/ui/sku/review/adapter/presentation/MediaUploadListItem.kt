/*
 * Sealed base for the image and video entries of the media upload list.
 */
package gr.vallarel.ui.sku.review.adapter.presentation

import vallarel.sdk.domain.entities.RootObject

sealed class MediaUploadListItem : RootObject
