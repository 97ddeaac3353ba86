/*
 * Privacy consent request holding its origin, its entry point and the chosen permissions. The
 * builder takes the entry point in its constructor and writes it to the instance in init, so the
 * source is set before any other builder call.
 */
package app.request

import vallarel.sdk.domain.entities.privacy.PrivacySegment

class PrivacyConsentUseCase : BaseRequest() {

	var from: String? = null
	var source = PrivacyEntryPoint.BOTTOM_SHEET
	var permissions: List<PrivacySegment.Permission> = listOf()
	/**
	 * Computed on each read by joining each permission's string form with "|"; two permissions
	 * give "first|second".
	 */
	val permissionsText: String
		get() {
			return permissions.joinToString("|")
		}

	class Builder(source: PrivacyEntryPoint) : BaseBuilder<PrivacyConsentUseCase, Builder>(PrivacyConsentUseCase::class.java) {
		init {
			mInstance.source = source
		}

		fun from(from: String?): Builder {
			mInstance.from = from
			return this
		}

		fun permissions(permissions: List<PrivacySegment.Permission>): Builder {
			mInstance.permissions = permissions
			return this
		}
	}

	/**
	 * value gives each entry point a fixed number, from 1 for BOTTOM_SHEET to 3 for
	 * PRIVACY_SETTINGS_FROM_PROFILE.
	 */
	enum class PrivacyEntryPoint(val value: Int) {
		BOTTOM_SHEET(1),
		PRIVACY_SETTINGS_FROM_BOTTOM_SHEET(2),
		PRIVACY_SETTINGS_FROM_PROFILE(3)
	}


}
