package extensions

import ch.altetor.api.json.Address

/**
 * An address as a list item shows it: the addressee (company, else first and last name) as the
 * title, and the postal lines (street, street2, zip and city) as the text. Missing parts are left
 * out.
 */
fun Address.renderAddress(): Pair<String, String> {
    val name = companyName?.takeIf { it.isNotBlank() }
        ?: listOfNotNull(firstname, lastname).filter { it.isNotBlank() }.joinToString(" ")
    val place = listOfNotNull(zip, city).filter { it.isNotBlank() }.joinToString(" ")
    val lines = listOfNotNull(street, street2, place).filter { it.isNotBlank() }.joinToString("\n")
    return name to lines
}
