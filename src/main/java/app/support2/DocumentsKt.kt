package app.support2

import moe.banana.jsonapi2.Document
import java.text.Normalizer

/**
 * The document's meta object as read; no meta, or one that is not an object, gives an empty map.
 */
@Suppress("UNCHECKED_CAST")
fun Document.metaMap(): Map<String, Any?> = getMeta()?.value as? Map<String, Any?> ?: emptyMap()

/**
 * A search text as the API compares it: trimmed, lower case, accents dropped ("Été " gives "ete").
 */
fun normalizeQuery(query: String): String =
    Normalizer.normalize(query.trim().lowercase(), Normalizer.Form.NFD).replace(Regex("\\p{Mn}+"), "")
