package consent.tcf.model

import com.usercentrics.tcf.core.model.gvl.Feature
import com.usercentrics.tcf.core.model.gvl.Purpose
import com.usercentrics.tcf.core.model.gvl.Stack
import com.usercentrics.tcf.core.model.gvl.Vendor
import consent.ResetGvlErrorMapper
import errors.VendorListException
import language.GvlLanguages
import tcf.GvlFacade

class VendorListStore(
    private val tcfFacade: GvlFacade,
) {
    var vendorIds: List<Int>? = null

    // Flag that shows Global Vendor List is loaded.
    var ready = false

    // Vendors kept by filterVendors, with id of vendor as a key.
    var vendors: Map<String, Vendor>? = null

    // Contains integer version of loaded vendor list.
    var gvlVersion: Int? = null

    // Map of features declarations.
    var features: Map<String, Feature>? = null

    // Map of purposes declarations.
    var purposes: Map<String, Purpose>? = null
    var specialFeatures: Map<String, Feature>? = null
    var specialPurposes: Map<String, Purpose>? = null
    var stacks: Map<String, Stack>? = null

    // Contains all loaded vendors with id of vendor as a key.
    var allVendors: Map<String, Vendor> = mapOf()
    var language: String = "EN"
        private set

    // Switches the declarations language, loading them when it differs from the current one.
    fun setLanguage(lang: String, onLoaded: () -> Unit, onError: ResetGvlErrorMapper) {
        // Matching is case-insensitive, e.g. "de" is checked and stored as "DE".
        val upperCaseLang = lang.uppercase()
        if (upperCaseLang in languages.codes) {
            if (upperCaseLang != language) {
                val previousLanguage = language
                // language changes before the fetch answers, so a repeat call with the same code
                // goes straight to onLoaded.
                language = upperCaseLang
                tcfFacade.fetchDeclarations(
                    lang,
                    onResponse = { declarations ->
                        this.purposes = declarations.a
                        this.specialPurposes = declarations.b
                        this.features = declarations.c
                        this.specialFeatures = declarations.d
                        this.stacks = declarations.e
                        onLoaded()
                    },
                    onError = { error ->
                        // The declarations stay in the previous language, so a retry fetches again.
                        language = previousLanguage
                        onError(
                            VendorListException(
                                message = "Unable to fetch language declarations: ${error.message}",
                                cause = error
                            )
                        )
                    }
                )
            } else {
                // Same language: nothing is fetched and the current declarations stay.
                onLoaded()
            }

        } else {
            // Unsupported codes leave language and declarations unchanged.
            onError(VendorListException("unsupported language $lang"))
        }
    }

    // Keeps the vendors with the given ids (all loaded ids when none are given) that have no `h` set.
    fun filterVendors(c: List<Int>? = null) {
        // Default ids come from allVendors keys; a non-numeric key throws NumberFormatException.
        val ids = c ?: allVendors.map { (id) -> id.toInt() }
        val newVendors = mutableMapOf<String, Vendor>()
        // Picks from the current vendors, not allVendors, so repeated calls can only narrow the
        // set.
        val oldVendors = vendors
        for(vendorId in ids) {
            val vendor = oldVendors?.get(vendorId.toString())
            if(vendor != null && vendor.h == null) {
                newVendors[vendorId.toString()] = vendor
            }
        }
        // E.g. vendors {"1","2"} with c = [2, 3] gives vendors {"2"}; a null vendors gives an
        // empty map.
        vendors = newVendors
        // Keeps every requested id, including ones that were not kept as vendors.
        vendorIds = ids
    }

    companion object {
        val languages = GvlLanguages
    }
}
