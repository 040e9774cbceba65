/*
 * Predicate that accepts a Comment only when its id equals commentId exactly.
 */
package app.viewmodel2

import ch.altetor.api.json_api.Comment

class CommentIdMatcher2(val commentId:String) : (Comment) -> Boolean {
    override fun invoke(input:Comment):Boolean {
        return input.id==commentId
    }
}
