package androidx.activity

import moe.banana.jsonapi2.Resource

/**
 * `copy l original`: gives a data-class copy of a resource the id, type and document of the
 * resource it was copied from, which copy() does not carry over (they are declared outside the
 * constructor), so its relationships still resolve and includes can be added to its document.
 */
infix fun Resource.l(from: Resource) = ResourceCopy.afterCopy(this, from)
