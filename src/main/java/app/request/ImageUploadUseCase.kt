/*
 * Carries a local image preview that is set through its Builder.
 */
package app.request

import vallarel.sdk.domain.entities.media.LocalImageUploadPreview

class ImageUploadUseCase : BaseRequest() {
	/**
	 * lateinit: reading it before the builder's image call throws
	 * UninitializedPropertyAccessException.
	 */
	lateinit var image: LocalImageUploadPreview
		private set

	class Builder : BaseBuilder<ImageUploadUseCase, Builder>(ImageUploadUseCase::class.java) {
		fun image(image: LocalImageUploadPreview): Builder {
			mInstance.image = image
			return self()
		}
	}
}
