/*
 * Parses a JSON:API document of comments through a Moshi built from the given resource classes. It
 * checks the attributes, the reply resolved from included, and that writing the comment's document
 * back keeps that reply. A second test shows that a type no given class covers parses to Unknown
 * when Unknown is passed, and throws JsonDataException otherwise.
 */
package ch.altetor.api.json_api

import ch.altetor.api.JodaTimeAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import moe.banana.jsonapi2.b_2
import moe.banana.jsonapi2.l_2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class CommentDocumentTest {

    private fun moshi(vararg types: Class<*>): Moshi {
        val builder = l_2.a_2().apply { types.forEach { a(it) } }
        return Moshi.Builder().add(l_2(builder.a, builder.b)).add(JodaTimeAdapter()).build()
    }

    /**
     * trimMargin strips the leading '|' margins so the lines form one JSON string. The reply with
     * id 2 is only referenced in data, and its attributes are in included.
     */
    private val json = """{"data":[{"type":"comment","id":"1","attributes":{"content":"Hi","likes_count":3,
        |"created_at":"2024-05-01T10:00:00.000Z"},"relationships":{"replies":{"data":[{"type":"comment","id":"2"}]}}}],
        |"included":[{"type":"comment","id":"2","attributes":{"content":"Re","parent_id":"1"}}]}""".trimMargin()

    @Test
    fun readsCommentsWithTheirIncludedRepliesAndWritesThemBack() {
        val adapter = moshi(Comment::class.java).adapter(b_2::class.java)
        val comment = adapter.fromJson(json)!![0] as Comment
        assertEquals("Hi", comment.content)
        assertEquals(3, comment.likesCount)
        assertEquals(2024, comment.createdAt?.year)
        // Only the included resource has parent_id, and only it counts as a reply.
        assertFalse(comment.isAReply())
        val reply = comment.replies.single()
        assertEquals("Re", reply.content)
        assertTrue(reply.isAReply())

        val again = adapter.fromJson(adapter.toJson(comment.document as b_2<*>))!![0] as Comment
        assertEquals("Re", again.replies.single().content)
    }

    @Test
    fun unknownTypesFallBackToTheDefaultResourceOrFail() {
        val unknown = """{"data":[{"type":"poll","id":"9"}]}"""
        assertTrue(moshi(Comment::class.java, Unknown::class.java).adapter(b_2::class.java).fromJson(unknown)!![0] is Unknown)
        try {
            moshi(Comment::class.java).adapter(b_2::class.java).fromJson(unknown)
            // Reached only if parsing did not throw. The catch accepts only JsonDataException, so
            // any other error still fails the test.
            throw AssertionError("an unregistered type must not parse")
        } catch (expected: JsonDataException) {
        }
    }
}
