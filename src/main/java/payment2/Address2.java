/*
 * Holds a contact address as twelve nullable strings and moves it between prefixed keys:
 * Parser.fromJson reads them from a JSONObject and putFields writes them into RequestFields. Both
 * build every key as a caller prefix plus a fixed suffix, with countryCode stored under the
 * Country suffix. requireField checks one value against a card scheme, and equals, hashCode and
 * toString give value semantics over all twelve fields.
 */
package payment2;

import app.payment.RequestMapper;
import mt.k_2;
import org.json.JSONObject;
import payment.CardScheme;
import request.RequestFields;

public final class Address2 {
    /**
     * Any field may be null; fromJson stores whatever optString returns and rejects only the case
     * where all twelve come back null.
     */
    public final String city;
    public final String countryCode;
    public final String email;
    public final String firstName;
    public final String lastName;
    public final String middleName;
    public final String phoneNumber;
    public final String state;
    public final String street;
    public final String street2;
    public final String title;
    public final String zipCode;

    public static final class Parser {
        // Returns null when none of the prefixed fields is present.
        public static Address2 fromJson(String prefix, JSONObject json) {
            boolean empty;
            // Keys are prefix plus suffix, e.g. prefix "ship" reads "shipEmail", "shipZipCode" and
            // "shipCountry" for countryCode. Arguments follow the constructor's order, which
            // differs from the field declaration order, so a reordering must be checked against
            // the constructor.
            Address2 address2 = new Address2(RequestMapper.optString(prefix.concat("Email"), json), RequestMapper.optString(prefix.concat("PhoneNumber"), json), RequestMapper.optString(prefix.concat("Title"), json), RequestMapper.optString(prefix.concat("FirstName"), json), RequestMapper.optString(prefix.concat("MiddleName"), json), RequestMapper.optString(prefix.concat("LastName"), json), RequestMapper.optString(prefix.concat("Street"), json), RequestMapper.optString(prefix.concat("Street2"), json), RequestMapper.optString(prefix.concat("ZipCode"), json), RequestMapper.optString(prefix.concat("City"), json), RequestMapper.optString(prefix.concat("State"), json), RequestMapper.optString(prefix.concat("Country"), json));
            // Presence is tested by null alone: any non-null value, even an empty string, makes
            // the address count as present.
            if (address2.email == null && address2.phoneNumber == null && address2.title == null && address2.firstName == null && address2.middleName == null && address2.lastName == null && address2.street == null && address2.street2 == null && address2.zipCode == null && address2.city == null && address2.state == null && address2.countryCode == null) {
                empty = true;
            } else {
                empty = false;
            }
            // Returning null rather than an all-null object means callers must null-check the
            // result before using it.
            if (empty) {
                return null;
            }
            return address2;
        }
    }

    public Address2(String email, String phoneNumber, String title, String firstName, String middleName, String lastName, String street, String street2, String zipCode, String city, String state, String countryCode) {
        this.email = email;
        this.phoneNumber = phoneNumber;
        this.title = title;
        this.firstName = firstName;
        this.middleName = middleName;
        this.lastName = lastName;
        this.street = street;
        this.street2 = street2;
        this.zipCode = zipCode;
        this.city = city;
        this.state = state;
        this.countryCode = countryCode;
    }

    /**
     * Writes under the same prefix-plus-suffix keys that fromJson reads, Country included, so
     * renaming a suffix here needs the same change there; how null values are stored is left to
     * RequestMapper.put.
     */
    public final void putFields(String prefix, RequestFields requestFields) {
        RequestMapper.put(requestFields, prefix.concat("Email"), this.email);
        RequestMapper.put(requestFields, prefix.concat("PhoneNumber"), this.phoneNumber);
        RequestMapper.put(requestFields, prefix.concat("Title"), this.title);
        RequestMapper.put(requestFields, prefix.concat("FirstName"), this.firstName);
        RequestMapper.put(requestFields, prefix.concat("MiddleName"), this.middleName);
        RequestMapper.put(requestFields, prefix.concat("LastName"), this.lastName);
        RequestMapper.put(requestFields, prefix.concat("Street"), this.street);
        RequestMapper.put(requestFields, prefix.concat("ZipCode"), this.zipCode);
        RequestMapper.put(requestFields, prefix.concat("Street2"), this.street2);
        RequestMapper.put(requestFields, prefix.concat("City"), this.city);
        RequestMapper.put(requestFields, prefix.concat("State"), this.state);
        RequestMapper.put(requestFields, prefix.concat("Country"), this.countryCode);
    }

    /**
     * Throws IllegalArgumentException when value is null, e.g. "Address2 field 'city' must not be
     * null for payment method " followed by cardScheme.name and a period. Any non-null value,
     * empty included, passes, and cardScheme is dereferenced only on the null path.
     */
    public static void requireField(String value, String fieldName, CardScheme cardScheme) {
        String simpleName = Address2.class.getSimpleName();
        if (value == null) {
            throw new IllegalArgumentException((simpleName + " field '" + fieldName + "' must not be null for payment method " + cardScheme.name + '.').toString());
        }
    }

    /**
     * Checks all twelve fields in constructor order and stops at the first one where k_2.c returns
     * false; it must cover the same fields as hashCode, so a new field needs adding to both.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Address2)) {
            return false;
        }
        Address2 address2 = (Address2) obj;
        if (!k_2.c(this.email, address2.email)) {
            return false;
        }
        if (!k_2.c(this.phoneNumber, address2.phoneNumber)) {
            return false;
        }
        if (!k_2.c(this.title, address2.title)) {
            return false;
        }
        if (!k_2.c(this.firstName, address2.firstName)) {
            return false;
        }
        if (!k_2.c(this.middleName, address2.middleName)) {
            return false;
        }
        if (!k_2.c(this.lastName, address2.lastName)) {
            return false;
        }
        if (!k_2.c(this.street, address2.street)) {
            return false;
        }
        if (!k_2.c(this.street2, address2.street2)) {
            return false;
        }
        if (!k_2.c(this.zipCode, address2.zipCode)) {
            return false;
        }
        if (!k_2.c(this.city, address2.city)) {
            return false;
        }
        if (!k_2.c(this.state, address2.state)) {
            return false;
        }
        if (!k_2.c(this.countryCode, address2.countryCode)) {
            return false;
        }
        return true;
    }

    /**
     * Folds the fields in constructor order as h = h * 31 + fieldHash, with null adding 0. E.g.
     * with only countryCode "US" set, every earlier term is 0 and the result is "US".hashCode() =
     * 85 * 31 + 83 = 2718. Overflow wraps silently, which does no harm to a hash.
     */
    public final int hashCode() {
        int emailHash;
        int phoneNumberHash;
        int titleHash;
        int firstNameHash;
        int middleNameHash;
        int lastNameHash;
        int streetHash;
        int street2Hash;
        int zipCodeHash;
        int cityHash;
        int stateHash;
        String email = this.email;
        // i ends up as countryCode's hash and stays 0 when countryCode is null.
        int i = 0;
        if (email == null) {
            emailHash = 0;
        } else {
            emailHash = email.hashCode();
        }
        int i2 = emailHash * 31;
        String phoneNumber = this.phoneNumber;
        if (phoneNumber == null) {
            phoneNumberHash = 0;
        } else {
            phoneNumberHash = phoneNumber.hashCode();
        }
        int i3 = (i2 + phoneNumberHash) * 31;
        String title = this.title;
        if (title == null) {
            titleHash = 0;
        } else {
            titleHash = title.hashCode();
        }
        int i4 = (i3 + titleHash) * 31;
        String firstName = this.firstName;
        if (firstName == null) {
            firstNameHash = 0;
        } else {
            firstNameHash = firstName.hashCode();
        }
        int i5 = (i4 + firstNameHash) * 31;
        String middleName = this.middleName;
        if (middleName == null) {
            middleNameHash = 0;
        } else {
            middleNameHash = middleName.hashCode();
        }
        int i6 = (i5 + middleNameHash) * 31;
        String lastName = this.lastName;
        if (lastName == null) {
            lastNameHash = 0;
        } else {
            lastNameHash = lastName.hashCode();
        }
        int i7 = (i6 + lastNameHash) * 31;
        String street = this.street;
        if (street == null) {
            streetHash = 0;
        } else {
            streetHash = street.hashCode();
        }
        int i8 = (i7 + streetHash) * 31;
        String street2 = this.street2;
        if (street2 == null) {
            street2Hash = 0;
        } else {
            street2Hash = street2.hashCode();
        }
        int i9 = (i8 + street2Hash) * 31;
        String zipCode = this.zipCode;
        if (zipCode == null) {
            zipCodeHash = 0;
        } else {
            zipCodeHash = zipCode.hashCode();
        }
        int i10 = (i9 + zipCodeHash) * 31;
        String city = this.city;
        if (city == null) {
            cityHash = 0;
        } else {
            cityHash = city.hashCode();
        }
        int i11 = (i10 + cityHash) * 31;
        String state = this.state;
        if (state == null) {
            stateHash = 0;
        } else {
            stateHash = state.hashCode();
        }
        int i12 = (i11 + stateHash) * 31;
        String countryCode = this.countryCode;
        if (countryCode != null) {
            i = countryCode.hashCode();
        }
        return i12 + i;
    }

    /**
     * The label is "Address(", not the class name, and null fields print as "null" because
     * StringBuilder appends a null String that way.
     */
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Address(email=").append(this.email).append(", phoneNumber=").append(this.phoneNumber).append(", title=").append(this.title).append(", firstName=").append(this.firstName).append(", middleName=").append(this.middleName).append(", lastName=").append(this.lastName).append(", street=").append(this.street).append(", street2=").append(this.street2).append(", zipCode=").append(this.zipCode).append(", city=").append(this.city).append(", state=").append(this.state).append(", countryCode=").append(this.countryCode).append(')');
        return sb.toString();
    }
}
