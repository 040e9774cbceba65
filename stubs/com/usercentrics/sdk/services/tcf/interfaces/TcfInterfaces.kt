// Stand-in for the consent SDK's TCF data classes, com.usercentrics.sdk.services.tcf.interfaces.* (not served here):
// plain holders of what the project's own TCF code (consent.TcfService) puts in them, fields named as the callers read
// them and in the order TcfService passes them.
package com.usercentrics.sdk.services.tcf.interfaces

import tcf.model.RestrictionType

/** A GVL id and its name. */
data class IdAndName(val a: Int, val b: String)

/** A purpose restricted by the publisher for a vendor: purpose id [a], restriction [b]. */
data class TCFVendorRestriction(val a: Int, val b: RestrictionType)

/** A feature: description, illustrations, id, name. */
data class TCFFeature(val a: String, val b: List<String>, val c: Int, val d: String)

/** A special purpose: description, illustrations, id, name. */
data class TCFSpecialPurpose(val a: String, val b: List<String>, val c: Int, val d: String)

/** A purpose with the user's consent and legitimate-interest state and the stack it is shown in. */
data class TCFPurpose(
    val a: String,
    val b: List<String>,
    val c: Int,
    val d: String,
    val e: Boolean?,
    val f: Boolean,
    val g: Boolean?,
    val h: Boolean,
    val i: Boolean,
    val j: Int?,
)

/** A special feature with the user's opt-in and the stack it is shown in. */
data class TCFSpecialFeature(
    val a: String,
    val b: List<String>,
    val c: Int,
    val d: String,
    val e: Boolean?,
    val f: Boolean,
    val g: Int?,
    val h: Boolean,
)

/** A stack: description, id, name, purpose ids, special feature ids. */
data class TCFStack(val a: String, val b: Int, val c: String, val d: List<Int>, val e: List<Int>)

/**
 * A vendor with the user's choices: consent (a), features (b), flexible purposes (c), id (d), legitimate interest
 * consent (e), consent purposes (f), name (g), privacy policy URL (h), legitimate interest purposes (i), publisher
 * restrictions (j), special features (k), special purposes (l), legitimate interest toggle shown (m), consent toggle
 * shown (n), cookie max age in seconds (o), uses cookies (p), cookie refresh (q), uses non-cookie access (r), device
 * storage disclosure URL (s), [t] set by the caller, [u] whether a vendor note is shown.
 */
data class TCFVendor(
    val a: Boolean?,
    val b: List<IdAndName>,
    val c: List<IdAndName>,
    val d: Int,
    val e: Boolean?,
    val f: List<IdAndName>,
    val g: String,
    val h: String,
    val i: List<IdAndName>,
    val j: List<TCFVendorRestriction>,
    val k: List<IdAndName>,
    val l: List<IdAndName>,
    val m: Boolean,
    val n: Boolean,
    val o: Double?,
    val p: Boolean,
    val q: Boolean?,
    val r: Boolean,
    val s: String?,
    val t: Boolean,
    val u: Boolean? = null,
)

/** What the TCF layer shows: features, purposes, special features, special purposes, stacks, vendors, TC string. */
data class TCFData(
    val a: List<TCFFeature>,
    val b: List<TCFPurpose>,
    val c: List<TCFSpecialFeature>,
    val d: List<TCFSpecialPurpose>,
    val e: List<TCFStack>,
    val f: List<TCFVendor>,
    val g: String,
)
