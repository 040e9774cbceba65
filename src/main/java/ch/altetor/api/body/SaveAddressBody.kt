/*
 * Request body that saves an address together with a locale. The address is an optional nested
 * object whose fields are all optional. fromAddress copies an existing Address into that nested
 * type field by field, so a body can be built from a stored address without mapping each property
 * by hand.
 */
package ch.altetor.api.body

import com.squareup.moshi.JsonClass as JsonClassAnnotation
import com.squareup.moshi.Json as JsonNameAnnotation
import ch.altetor.api.json.Address

@JsonClassAnnotation(generateAdapter = true)
data class SaveAddressBody(
    @JsonNameAnnotation(name = "address") val address: AddressBody?,
    @JsonNameAnnotation(name = "locale") val locale: String
) {
    /**
     * Every field defaults to null, so callers can name only the fields they set; countryId, kind
     * and service reuse Address's nested types.
     */
    @JsonClassAnnotation(generateAdapter = true)
    data class AddressBody(
        @JsonNameAnnotation(name = "firstname") val firstname: String? = null,
        @JsonNameAnnotation(name = "lastname") val lastname: String? = null,
        @JsonNameAnnotation(name = "alias") val alias: String? = null,
        @JsonNameAnnotation(name = "phone") val phone: String? = null,
        @JsonNameAnnotation(name = "digicode") val digicode: String? = null,
        @JsonNameAnnotation(name = "street") val street: String? = null,
        @JsonNameAnnotation(name = "street2") val street2: String? = null, @JsonNameAnnotation(
                name = "country_id") val countryId: Address.Country? = null,
        @JsonNameAnnotation(name = "zip") val zip: String? = null, @JsonNameAnnotation(name = "city")
        val city: String? = null, @JsonNameAnnotation(name = "kind") val kind: Address.Kind? = null,
        @JsonNameAnnotation(name = "company_name") val companyName: String? = null, @JsonNameAnnotation(
                name = "service") val service: Address.Service? = null,
        @JsonNameAnnotation(name = "service_client_number") val serviceClientNumber: String? = null
    ) {
        companion object {
            /**
             * Each argument is passed by name from the matching Address property, so a field added
             * to AddressBody needs a matching argument here or it stays null.
             */
            fun fromAddress(address: Address) = AddressBody(firstname = address.firstname,
                    lastname = address.lastname, alias = address.alias, phone = address.phone,
                    digicode = address.digicode, street = address.street, street2 = address.street2,
                    countryId = address.countryId, zip = address.zip, city = address.city,
                    kind = address.kind, companyName = address.companyName,
                    service = address.service, serviceClientNumber = address.serviceClientNumber)
        }
    }
}
