/*
 * Holds one page of conversations plus required paging meta; the list and Meta.isLastPage are
 * optional and default to null.
 */
package ch.altetor.api.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Conversations(

	@Json(name = "conversations")
	val conversations: List<Conversation>? = null,

	@Json(name = "meta")
	val meta: Meta,

) {
	@JsonClass(generateAdapter = true)
	data class Meta(

		@Json(name = "is_last_page")
		val isLastPage: Boolean? = null
	)
}
