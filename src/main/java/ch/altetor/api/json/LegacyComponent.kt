/*
 * Declares an open, empty subclass of the jsonapi2 Resource for other types to extend.
 */
package ch.altetor.api.json

import moe.banana.jsonapi2.Resource

open class LegacyComponent : Resource()
