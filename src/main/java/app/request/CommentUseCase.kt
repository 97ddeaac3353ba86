/*
 * Collects a comment's target id, section, parent id and body format through its Builder and adds
 * them to the base request parameters. buildParams starts from the map BaseRequest returns, and
 * each put helper writes its snake_case key only when the value passes isNonBlank, so unset fields
 * are left out of the request.
 */
package app.request

import app.domain.util.isNonBlank

class CommentUseCase : BaseRequest() {

	private var commentableId: String? = null
	private var commentableSection: String? = null
	private var parentId: String? = null
	private var bodyFormat: String? = null

	private fun putBodyFormat(arguments: MutableMap<String, Any>) {
		if (bodyFormat.isNonBlank())
			arguments["body_format"] = bodyFormat!!
	}

	private fun putCommentableId(arguments: MutableMap<String, Any>) {
		if (commentableId.isNonBlank())
			arguments["commentable_id"] = commentableId!!
	}

	private fun putCommentableSection(arguments: MutableMap<String, Any>) {
		if (commentableSection.isNonBlank())
			arguments["commentable_section"] = commentableSection!!
	}

	private fun putParentId(arguments: MutableMap<String, Any>) {
		if (parentId.isNonBlank())
			arguments["parent_id"] = parentId!!
	}

	override fun buildParams(): MutableMap<String, Any> {
		val arguments = super.buildParams()
		putCommentableId(arguments)
		putCommentableSection(arguments)
		putParentId(arguments)
		putBodyFormat(arguments)
		return arguments
	}

	class Builder : BaseBuilder<CommentUseCase, Builder>(CommentUseCase::class.java) {

		fun commentableId(commentableId: String): Builder {
			mInstance.commentableId = commentableId
			return self()
		}

		fun commentableSection(commentableSection: String): Builder {
			mInstance.commentableSection = commentableSection
			return self()
		}

		/**
		 * A null parent keeps any value set earlier rather than clearing it.
		 */
		fun parentId(parentId: String?): Builder {
			if (parentId != null) mInstance.parentId = parentId
			return self()
		}

		/**
		 * This is the only format the builder can set; without it no body_format key is sent.
		 */
		fun html(): Builder {
			mInstance.bodyFormat = "html"
			return self()
		}

	}

}
