/*
 * Nullable position plus error flag, defaulting false; enum lists form fields.
 */
package app.ui3

data class ValidationFields(
    var position: Float?,
    var error: Boolean = false,
) {

    enum class ValidationField {EMAIL, PHONE, FIRSTNAME, LASTNAME, COMPANY_NAME, STREET, CITY, ZIP}
}
