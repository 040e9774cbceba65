/*
 * Converts Address values to and from JSON objects with sixteen keys for Moshi. fromJson stores
 * each known key in a local and clears that key's bit in an int mask. If every key was seen, it
 * calls the Address constructor directly. Otherwise it calls a cached, reflectively found
 * constructor, which takes the mask and gives the missing parameters their declared defaults. The
 * options list, the when branches, the bit positions and the reflective parameter list all share
 * one order and must change together.
 */
package ch.altetor.api.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

import com.squareup.moshi.internal.Util as DefaultCtorMarker

class AddressJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Address>() {
  /**
   * The index of a key here is what selectName returns, so position n picks branch n in fromJson
   * and bit n of the mask; for example country_id is index 9, is read into countryId and clears
   * bit 9.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "city", "zip", "street",
      "street2", "firstname", "lastname", "phone", "country", "country_id", "alias", "kind",
      "digicode", "service", "service_client_number", "company_name")

  /**
   * One nullable adapter serves all thirteen string fields, so a JSON null becomes a null property
   * rather than an error.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "id")

  private val nullableCountryAdapter: JsonAdapter<Address.Country?> =
      moshi.adapter(Address.Country::class.java, emptySet(), "countryId")

  private val nullableKindAdapter: JsonAdapter<Address.Kind?> =
      moshi.adapter(Address.Kind::class.java, emptySet(), "kind")

  private val nullableServiceAdapter: JsonAdapter<Address.Service?> =
      moshi.adapter(Address.Service::class.java, emptySet(), "service")

  @Volatile
  private var constructorRef: Constructor<Address>? = null

  /**
   * The reader must be at the start of an object. A repeated key overwrites its local with the
   * last value, and clearing its bit again changes nothing.
   */
  override fun fromJson(reader: JsonReader): Address {
    // One bit per field; a bit is cleared once its field was read, the rest take their defaults
    var counter = -1
    var id: String? = null
    var city: String? = null
    var zip: String? = null
    var street: String? = null
    var street2: String? = null
    var firstname: String? = null
    var lastname: String? = null
    var phone: String? = null
    var country: String? = null
    var countryId: Address.Country? = null
    var alias: String? = null
    var kind: Address.Kind? = null
    var digicode: String? = null
    var service: Address.Service? = null
    var serviceClientNumber: String? = null
    var companyName: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // An unknown key and its whole value, nested or not, are skipped, and no bit is cleared
          // for them.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          id = nullableStringAdapter.fromJson(reader)
          // Worked example: counter starts at -1 (all 32 bits set), and this mask has a zero only
          // in bit 0, so reading just id leaves -2.
          counter = counter and 0b11111111_11111111_11111111_11111110.toInt()
        }
        1 -> {
          city = nullableStringAdapter.fromJson(reader)
          counter = counter and 0b11111111_11111111_11111111_11111101.toInt()
        }
        2 -> {
          zip = nullableStringAdapter.fromJson(reader)
          counter = counter and 0b11111111_11111111_11111111_11111011.toInt()
        }
        3 -> {
          street = nullableStringAdapter.fromJson(reader)
          counter = counter and 0b11111111_11111111_11111111_11110111.toInt()
        }
        4 -> {
          street2 = nullableStringAdapter.fromJson(reader)
          counter = counter and 0b11111111_11111111_11111111_11101111.toInt()
        }
        5 -> {
          firstname = nullableStringAdapter.fromJson(reader)
          counter = counter and 0b11111111_11111111_11111111_11011111.toInt()
        }
        6 -> {
          lastname = nullableStringAdapter.fromJson(reader)
          counter = counter and 0b11111111_11111111_11111111_10111111.toInt()
        }
        7 -> {
          phone = nullableStringAdapter.fromJson(reader)
          counter = counter and 0b11111111_11111111_11111111_01111111.toInt()
        }
        8 -> {
          country = nullableStringAdapter.fromJson(reader)
          counter = counter and 0b11111111_11111111_11111110_11111111.toInt()
        }
        9 -> {
          countryId = nullableCountryAdapter.fromJson(reader)
          counter = counter and 0b11111111_11111111_11111101_11111111.toInt()
        }
        10 -> {
          alias = nullableStringAdapter.fromJson(reader)
          counter = counter and 0b11111111_11111111_11111011_11111111.toInt()
        }
        11 -> {
          kind = nullableKindAdapter.fromJson(reader)
          counter = counter and 0b11111111_11111111_11110111_11111111.toInt()
        }
        12 -> {
          digicode = nullableStringAdapter.fromJson(reader)
          counter = counter and 0b11111111_11111111_11101111_11111111.toInt()
        }
        13 -> {
          service = nullableServiceAdapter.fromJson(reader)
          counter = counter and 0b11111111_11111111_11011111_11111111.toInt()
        }
        14 -> {
          serviceClientNumber = nullableStringAdapter.fromJson(reader)
          counter = counter and 0b11111111_11111111_10111111_11111111.toInt()
        }
        15 -> {
          companyName = nullableStringAdapter.fromJson(reader)
          counter = counter and 0b11111111_11111111_01111111_11111111.toInt()
        }
      }
    }
    reader.endObject()

    // Every field was present: no defaults needed
    if (counter == 0b11111111_11111111_00000000_00000000.toInt()) {
      // Only the low sixteen bits are ever cleared, so a full read leaves exactly the upper
      // sixteen bits set.
      return Address(
          id,
          city,
          zip,
          street,
          street2,
          firstname,
          lastname,
          phone,
          country,
          countryId,
          alias,
          kind,
          digicode,
          service,
          serviceClientNumber,
          companyName)
    }

    // Reached when at least one key was absent. Each bit still set tells the constructor to use
    // that parameter's default. Example: JSON with only id and city leaves the low sixteen bits as
    // 11111111_11111100, so parameters 2 to 15 take their defaults.
    var constructor = constructorRef
    if (constructor == null) {
      // The types must follow Address's primary constructor in order, then the int mask and the
      // marker type; adding, removing or reordering an Address property makes this lookup throw
      // NoSuchMethodException on the first partial read.
      constructor = Address::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, Address.Country::class.java,
          String::class.java, Address.Kind::class.java, String::class.java, Address.Service::class.java,
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          DefaultCtorMarker.DEFAULT_CONSTRUCTOR_MARKER)
      this.constructorRef = constructor
    }
    // The final null fills the marker parameter, which only sets this constructor's signature
    // apart.
    return constructor.newInstance(
        id,
        city,
        zip,
        street,
        street2,
        firstname,
        lastname,
        phone,
        country,
        countryId,
        alias,
        kind,
        digicode,
        service,
        serviceClientNumber,
        companyName,
        counter,
        null)
  }

  /**
   * Writes the keys in the same order as options. A null property is passed to its adapter as
   * null, and the writer's serializeNulls setting decides whether it shows up as a JSON null or is
   * left out.
   */
  override fun toJson(writer: JsonWriter, value_: Address?) {
    // Wrapping this adapter with nullSafe() writes a JSON null for a null Address instead of
    // throwing.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)

    writer.name("city")
    nullableStringAdapter.toJson(writer, value_.city)

    writer.name("zip")
    nullableStringAdapter.toJson(writer, value_.zip)

    writer.name("street")
    nullableStringAdapter.toJson(writer, value_.street)

    writer.name("street2")
    nullableStringAdapter.toJson(writer, value_.street2)

    writer.name("firstname")
    nullableStringAdapter.toJson(writer, value_.firstname)

    writer.name("lastname")
    nullableStringAdapter.toJson(writer, value_.lastname)

    writer.name("phone")
    nullableStringAdapter.toJson(writer, value_.phone)

    writer.name("country")
    nullableStringAdapter.toJson(writer, value_.country)

    writer.name("country_id")
    nullableCountryAdapter.toJson(writer, value_.countryId)

    writer.name("alias")
    nullableStringAdapter.toJson(writer, value_.alias)

    writer.name("kind")
    nullableKindAdapter.toJson(writer, value_.kind)

    writer.name("digicode")
    nullableStringAdapter.toJson(writer, value_.digicode)

    writer.name("service")
    nullableServiceAdapter.toJson(writer, value_.service)

    writer.name("service_client_number")
    nullableStringAdapter.toJson(writer, value_.serviceClientNumber)

    writer.name("company_name")
    nullableStringAdapter.toJson(writer, value_.companyName)

    writer.endObject()
  }

  /**
   * Capacity 29 is the exact length of the resulting label.
   */
  override fun toString(): String = buildString(capacity = 29) {
      append("GeneratedJsonAdapter(").append("Address").append(')') }
}
