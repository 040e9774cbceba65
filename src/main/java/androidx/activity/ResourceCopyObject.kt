package androidx.activity

import moe.banana.jsonapi2.Resource

/**
 * Called after a data-class copy() of a JSON:API resource (ReplaceCommentFunction): copy() leaves
 * out what the resource declares outside its constructor, so [afterCopy] gives the copy the id,
 * type and document of the resource it was copied from, and its relationships still resolve.
 */
object ResourceCopy {
    @JvmStatic
    fun afterCopy(copy: Resource, original: Resource) {
        copy.id = original.id
        copy.type = original.type
        copy.document = original.document
    }
}
