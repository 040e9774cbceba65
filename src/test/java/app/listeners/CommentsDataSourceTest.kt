/*
 * Checks that CommentsDataSource hides spam comments from a reader who is not an admin but lists
 * them for an admin. It also checks that CommentReplacer swaps in an edited comment with the same
 * id, or returns null when no shown comment has that id.
 */
package app.listeners

import ch.altetor.api.json_api.Comment
import ch.altetor.api.json_api.User
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test

class CommentsDataSourceTest {

    /**
     * The id is set after construction. Every comment has the author id author, so neither user in
     * these tests wrote them.
     */
    private fun comment(id: String, spam: Boolean = false, content: String? = null) =
        Comment(content = content, isSpam = spam, userId = "author").apply { this.id = id }

    private val comments = listOf(comment("1"), comment("2", spam = true), comment("3"))

    @Test
    fun spamIsHiddenFromReadersWithAnEndMarkerAndShownToAdmins() {
        val reader = CommentsDataSource(comments = comments, currentUser = User().apply { id = "reader" })
        // Comment 2 is spam, so the reader sees only 1 and 3.
        assertEquals(listOf("1", "3"), reader.flatItems.map { it.id })
        assertEquals(listOf(2, 2, 3), reader.getPositions())

        val admin = CommentsDataSource(comments = comments, currentUser = User(isAdmin = true))
        assertEquals(listOf("1", "2", "3"), admin.flatItems.map { it.id })
        assertEquals(listOf(2, 2, 2), admin.getPositions())
    }

    @Test
    fun editedCommentReplacesTheShownOneAndAnUnshownOneChangesNothing() {
        // This source lists all three comments because the user is an admin, so comment 3 is
        // shown.
        val source = CommentsDataSource(comments = comments, currentUser = User(isAdmin = true), showEmptyView = false)
        val edited = comment("3", content = "edited")

        val replaced = CommentReplacer(edited)(source)!!
        // assertSame requires the very instance passed in, not an equal copy.
        assertSame(edited, replaced.getItem(2))
        // No comment with id 9 is shown, so the replacer returns null.
        assertNull(CommentReplacer(comment("9"))(source))
    }
}
