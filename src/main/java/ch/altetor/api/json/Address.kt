/*
 * Models a postal address as a data class whose fields are all optional and mutable, plus enums
 * for country, address type, kind and delivery service. Country constants carry representation
 * numbers for EnumJsonAdapter, while the string enums use Moshi @Json names. Being Serializable,
 * an Address can travel through Java serialization as well as JSON. toString gives a short street,
 * zip and city line.
 */
package ch.altetor.api.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.api.EnumJsonAdapter
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class Address(
    @Json(name = "id") var id: String? = null,
    @Json(name = "city") var city: String? = null,
    @Json(name = "zip") var zip: String? = null,
    @Json(name = "street") var street: String? = null,
    @Json(name = "street2") var street2: String? = null,
    @Json(name = "firstname") var firstname: String? = null,
    @Json(name = "lastname") var lastname: String? = null,
    @Json(name = "phone") var phone: String? = null,
    @Json(name = "country") var country: String? = null,
    @Json(name = "country_id") var countryId: Country? = null,
    @Json(name = "alias") var alias: String? = null,
    @Json(name = "kind") var kind: Kind? = null,
    @Json(name = "digicode") var digicode: String? = null,
    @Json(name = "service") var service: Service? = Service.STANDARD,
    @Json(name = "service_client_number") var serviceClientNumber: String? = null,
    @Json(name = "company_name") var companyName: String? = null
) : Serializable {

    /**
     * True only when phone has at least one non-whitespace character; null, empty or blank values
     * give false.
     */
    val hasPhone
        get() = !phone.isNullOrBlank()

    enum class Country(val value: Int, val code: String) {
        // On each constant the representation number equals value, e.g. FRANCE uses 2 in both, and
        // code holds the two-letter country code.
        @EnumJsonAdapter.Representation(representation = 1) SWITZERLAND(1, "CH"),
        @EnumJsonAdapter.Representation(representation = 14) LICHTENSTEIN(14, "LI"),
        @EnumJsonAdapter.Representation(representation = 2) FRANCE(2, "FR"),
        @EnumJsonAdapter.Representation(representation = 9) BELGIUM(9, "BE")
    }

    enum class Type(val value: String) {
        @Json(name = "shipping") SHIPPING("shipping"),
        @Json(name = "billing") BILLING("billing")
    }

    enum class Kind(val value: String) {
        @Json(name = "personal") PERSONAL("personal"),
        @Json(name = "professional") PROFESSIONAL("professional")
    }

    enum class Service(val value: String) {
        @Json(name = "standard") STANDARD("standard"),
        @Json(name = "pickpost") PICKPOST("pickpost"),
        @Json(name = "mypost24") MYPOST24("mypost24")
    }

    override fun toString(): String {
        // Null fields print literally, e.g. street null with zip 8000 and city Bern gives "null,
        // 8000 Bern".
        return "${street}, $zip $city"
    }
}
