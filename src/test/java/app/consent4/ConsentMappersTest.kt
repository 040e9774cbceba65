/*
 * Checks ConsentMappers.groupServicesByCategory with five categories and five services. The result
 * keeps the categories' order, drops the category built with e = true and the one that no service
 * belongs to, and marks each group checked from its services' consent or the category's d flag.
 */
package app.consent4

import app.ui.content.Service
import app.ui.content.ServiceConsent
import com.usercentrics.sdk.v2.settings.data.UsercentricsCategory
import org.junit.Assert.assertEquals
import org.junit.Test

class ConsentMappersTest {
    private fun service(id: String, category: String, given: Boolean) =
        Service(id, "1.0", category, ServiceConsent(given))

    @Test
    fun groupsServicesSkippingHiddenAndEmptyCategoriesAndChecksByConsentOrEssential() {
        val categories = listOf(
            UsercentricsCategory("essential", "Essential", d = true),
            UsercentricsCategory("marketing", "Marketing"),
            UsercentricsCategory("stats", "Statistics"),
            UsercentricsCategory("hidden", "Hidden", e = true),
            UsercentricsCategory("empty", "Empty"),
        )
        val services = listOf(
            service("a", "essential", false),
            service("b", "marketing", false),
            service("c", "marketing", true),
            service("d", "stats", false),
            service("e", "hidden", true),
        )

        val props = ConsentMappers.groupServicesByCategory(categories, services)

        assertEquals(listOf("essential", "marketing", "stats"), props.map { it.category.a })
        // essential is checked even though service a has no consent; marketing is checked by c
        // alone; stats has only an unconsented service.
        assertEquals(listOf(true, true, false), props.map { it.checked })
        assertEquals(listOf("b", "c"), props[1].services.map { it.id })
    }
}
