/*
 * Reads and writes the fourteen nullable fields of SaveAddressBody.AddressBody, mapping JSON keys
 * such as "country_id" to Kotlin names such as countryId. While reading, it records in a bit mask
 * which keys appeared. If all fourteen appeared, it calls the normal constructor. Otherwise it
 * calls the Kotlin defaults constructor, so absent fields get their declared defaults instead of
 * null. That constructor is found by reflection once and cached in constructorRef, and writing
 * emits all fourteen keys.
 */
package ch.altetor.api.body

import ch.altetor.api.json.Address

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class SaveAddressBody_AddressBodyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SaveAddressBody.AddressBody>() {
    /**
     * A key's position in this list is what selectName returns and also the bit cleared for that
     * key (key i clears bit 1 shl i), so reordering breaks both the branches and the mask.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "firstname",
            "lastname",
            "alias",
            "phone",
            "digicode",
            "street",
            "street2",
            "country_id",
            "zip",
            "city",
            "kind",
            "company_name",
            "service",
            "service_client_number",
        )

    /**
     * This one nullable string adapter serves all eleven string fields, not just firstname.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "firstname")
    private val nullableCountryAdapter: JsonAdapter<Address.Country?> =
        moshi.adapter(Address.Country::class.java, emptySet(), "countryId")
    private val nullableKindAdapter: JsonAdapter<Address.Kind?> =
        moshi.adapter(Address.Kind::class.java, emptySet(), "kind")
    private val nullableServiceAdapter: JsonAdapter<Address.Service?> =
        moshi.adapter(Address.Service::class.java, emptySet(), "service")

    /**
     * Holds the defaults constructor found by reflection, marked volatile so a value stored by one
     * thread is seen by others. Two threads may both look it up before it is set; each then stores
     * the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<SaveAddressBody.AddressBody>? = null

    override fun fromJson(reader: JsonReader): SaveAddressBody.AddressBody {
        var firstname: String? = null
        var lastname: String? = null
        var alias: String? = null
        var phone: String? = null
        var digicode: String? = null
        var street: String? = null
        var street2: String? = null
        var countryId: Address.Country? = null
        var zip: String? = null
        var city: String? = null
        var kind: Address.Kind? = null
        var companyName: String? = null
        var service: Address.Service? = null
        var serviceClientNumber: String? = null

        // Starts with every bit set, which asks for every parameter's default; each key read
        // clears its own bit. A key present with a JSON null still clears its bit, so that field
        // becomes null rather than its default.
        var mask = 0xffffffff.toInt()

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // If a key repeats, the later value overwrites the earlier one, and clearing its
                // already cleared bit changes nothing.
                0 -> {
                    firstname = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0b1.inv()
                }

                1 -> {
                    lastname = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0b10.inv()
                }

                2 -> {
                    alias = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0b100.inv()
                }

                3 -> {
                    phone = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0b1000.inv()
                }

                4 -> {
                    digicode = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0b10000.inv()
                }

                5 -> {
                    street = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0b100000.inv()
                }

                6 -> {
                    street2 = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0b1000000.inv()
                }

                7 -> {
                    // countryId, kind and service use their own nullable adapters from the same
                    // Moshi instance, which decide how those values look in JSON.
                    countryId = nullableCountryAdapter.fromJson(reader)
                    mask = mask and 0b10000000.inv()
                }

                8 -> {
                    zip = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0b100000000.inv()
                }

                9 -> {
                    city = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0b1000000000.inv()
                }

                10 -> {
                    kind = nullableKindAdapter.fromJson(reader)
                    mask = mask and 0b10000000000.inv()
                }

                11 -> {
                    companyName = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0b100000000000.inv()
                }

                12 -> {
                    service = nullableServiceAdapter.fromJson(reader)
                    mask = mask and 0b1000000000000.inv()
                }

                13 -> {
                    serviceClientNumber = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0b10000000000000.inv()
                }
            }
        }
        reader.endObject()

        // 0xffffc000 is all ones with the low fourteen bits cleared, meaning every key was read.
        // Example: input with only firstname and city clears bits 0 and 9, giving 0xfffffdfe, so
        // the else branch runs and the other twelve fields take their defaults.
        if (mask == 0xffffc000.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST")
            return SaveAddressBody.AddressBody(
                firstname = firstname,
                lastname = lastname,
                alias = alias,
                phone = phone,
                digicode = digicode,
                street = street,
                street2 = street2,
                countryId = countryId,
                zip = zip,
                city = city,
                kind = kind,
                companyName = companyName,
                service = service,
                serviceClientNumber = serviceClientNumber,
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<SaveAddressBody.AddressBody> =
                this.constructorRef ?: SaveAddressBody.AddressBody::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Address.Country::class.java,
                    String::class.java,
                    String::class.java,
                    Address.Kind::class.java,
                    String::class.java,
                    Address.Service::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            // Arguments follow the parameter types looked up above: the fourteen values, then the
            // mask marking which parameters get defaults, then null for the marker parameter. A
            // value whose bit is still set is replaced by the parameter's default.
            return localConstructor.newInstance(
                firstname,
                lastname,
                alias,
                phone,
                digicode,
                street,
                street2,
                countryId,
                zip,
                city,
                kind,
                companyName,
                service,
                serviceClientNumber,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: SaveAddressBody.AddressBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // The fourteen names are written in a fixed order whatever the values. How a null value
        // appears in the output is left to the field adapters and the writer.
        writer.beginObject()
        writer.name("firstname")
        nullableStringAdapter.toJson(writer, value_.firstname)
        writer.name("lastname")
        nullableStringAdapter.toJson(writer, value_.lastname)
        writer.name("alias")
        nullableStringAdapter.toJson(writer, value_.alias)
        writer.name("phone")
        nullableStringAdapter.toJson(writer, value_.phone)
        writer.name("digicode")
        nullableStringAdapter.toJson(writer, value_.digicode)
        writer.name("street")
        nullableStringAdapter.toJson(writer, value_.street)
        writer.name("street2")
        nullableStringAdapter.toJson(writer, value_.street2)
        writer.name("country_id")
        nullableCountryAdapter.toJson(writer, value_.countryId)
        writer.name("zip")
        nullableStringAdapter.toJson(writer, value_.zip)
        writer.name("city")
        nullableStringAdapter.toJson(writer, value_.city)
        writer.name("kind")
        nullableKindAdapter.toJson(writer, value_.kind)
        writer.name("company_name")
        nullableStringAdapter.toJson(writer, value_.companyName)
        writer.name("service")
        nullableServiceAdapter.toJson(writer, value_.service)
        writer.name("service_client_number")
        nullableStringAdapter.toJson(writer, value_.serviceClientNumber)
        writer.endObject()
    }

    /**
     * 49 is only the builder's initial capacity, and the label is the same for every instance.
     */
    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("SaveAddressBody.AddressBody").append(')')
    }
}
