/*
 * Models one conversation record mapped from JSON keys such as avatar_url, is_read and date; every
 * property is nullable and defaults to null, and the class implements Serializable.
 */
package ch.altetor.api.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.joda.time.DateTime
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class Conversation(

	@Json(name = "id")
	val id: String? = null,

	@Json(name = "label")
	val label: String? = null,

	@Json(name = "title")
	val title: String? = null,

	@Json(name = "subtitle")
	val subtitle: String? = null,

	@Json(name = "avatar_url")
	val avatarUrl: String? = null,

	@Json(name = "is_read")
	val isRead: Boolean? = null,

	@Json(name = "date")
	val whenDate: DateTime? = null,

) : Serializable
