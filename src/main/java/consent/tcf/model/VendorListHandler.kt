/*
 * Callback that copies a loaded vendor list into a VendorListStore, then filters its vendors,
 * marks the store ready and passes it to onLoaded.
 */
package consent.tcf.model

import com.usercentrics.tcf.core.model.gvl.VendorList
import consent.GvlFetchCallback

internal class VendorListHandler(
    private val owner: VendorListStore,
    private val onLoaded: GvlFetchCallback,
) :
    (VendorList) -> Unit {
    override fun invoke(vendorList: VendorList) {
        owner.purposes = vendorList.f
        owner.specialPurposes = vendorList.i
        owner.features = vendorList.g
        owner.specialFeatures = vendorList.h
        owner.stacks = vendorList.j
        owner.gvlVersion = vendorList.c
        owner.vendors = vendorList.e
        // Assigned before filterVendors, whose default id list is taken from the keys of
        // allVendors.
        owner.allVendors = owner.vendors!!
        owner.filterVendors()
        owner.ready = true
        onLoaded(owner)
    }
}
