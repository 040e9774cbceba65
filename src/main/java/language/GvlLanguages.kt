package language

/** Languages the Global Vendor List declarations are published in (upper-case codes). */
object GvlLanguages {
    val codes: Set<String> = setOf(
        "BG", "CA", "CS", "DA", "DE", "EL", "EN", "ES", "ET", "EU", "FI", "FR", "GL", "HR", "HU", "IT", "JA", "LT",
        "LV", "MT", "NL", "NO", "PL", "PT", "RO", "RU", "SK", "SL", "SR", "SV", "TR", "UK", "ZH",
    )
}
