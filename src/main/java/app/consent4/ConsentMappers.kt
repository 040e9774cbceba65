/*
 * Turns Usercentrics settings and TCF data into view props. Services are grouped under their
 * categories with a checked flag per category. TCF purposes and special features are sorted and
 * wrapped with their checked flags. All functions live in the companion object and keep no state.
 */
package app.consent4

import app.ui.content.ContentService
import com.usercentrics.sdk.services.tcf.interfaces.TCFData
import com.usercentrics.sdk.v2.settings.data.UsercentricsCategory

/**
 * Mapper functions.
 */
class ConsentMappers {
        companion object {
        /**
         * Groups services by category.
         */
        fun groupServicesByCategory(
                categories: List<UsercentricsCategory>,
                services: List<ContentService>
        ): List<CategoryProps> {
            // Categories with e set are dropped before any grouping.
            val visibleCategories = categories.filter { !it.e }
            return visibleCategories
                    .map { category ->
                        val categoryServices = services.filter { it.categoryId == category.a }
                        // A category with d set is always checked; otherwise it is checked when
                        // any of its services has consent status true, e.g. statuses false and
                        // true give checked.
                        val isChecked =
                                if (category.d) {
                                    true
                                } else {
                                    categoryServices.isNotEmpty() && categoryServices.any { it.consent.status }
                                }
                        // Categories left with no matching services are removed by the filter that
                        // follows, so empty categories never reach the UI.
                        CategoryProps(category, isChecked, categoryServices)
                    }
                    .filter { it.services.isNotEmpty() }
        }
        
        /**
         * Converts TCF data to purpose properties.
         */
        fun toPurposeProps(tcfData: TCFData): List<PurposeProps> {
            // Purposes are sorted by c ascending, with compareValues putting null first; a null e
            // becomes unchecked and a null g becomes legitimate interest checked.
            val purposesProps: List<PurposeProps> =
                    tcfData.b
                            .sortedWith { a, b -> compareValues(a.c, b.c) }
                            .map { purpose ->
                                PurposeProps(
                                        purpose.e ?: false,
                                        purpose.g ?: true,
                                        purpose
                                )
                            }
            return purposesProps.toList()
        }
        
        /**
         * Converts TCF data to special feature properties.
         */
        fun toSpecialFeatureProps(tcfData: TCFData): List<SpecialFeatureProps> {
            // Uses the same ordering as purposes, and a null e becomes unchecked.
            val specialFeaturesProps: List<SpecialFeatureProps> =
                    tcfData.c
                            .sortedWith { a, b -> compareValues(a.c, b.c) }
                            .map { specialFeature ->
                                SpecialFeatureProps(
                                        specialFeature.e ?: false,
                                        specialFeature
                                )
                            }
            return specialFeaturesProps.toList()
        }
    }
}
