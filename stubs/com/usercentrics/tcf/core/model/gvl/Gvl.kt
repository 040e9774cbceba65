// Stand-in for the consent SDK's Global Vendor List model classes (not served here): only the members this project
// reads (the vendor list store holds them; their contents are read nowhere yet). The vendor list code of this project (consent.tcf.model.VendorListStore) does the work with them.
package com.usercentrics.tcf.core.model.gvl

/** A GVL purpose or special purpose. */
class Purpose

/** A GVL feature or special feature. */
class Feature

/** A GVL stack of purposes and special features. */
class Stack

/** A GVL vendor; `h` is its deleted date, set when the vendor left the list. */
class Vendor(val h: String? = null)

/**
 * The language-dependent declarations of the list: purposes (a), special purposes (b), features (c),
 * special features (d) and stacks (e).
 */
class Declarations(
    val a: Map<String, Purpose>?,
    val b: Map<String, Purpose>?,
    val c: Map<String, Feature>?,
    val d: Map<String, Feature>?,
    val e: Map<String, Stack>?,
)
