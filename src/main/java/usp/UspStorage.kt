package usp

/**
 * Where the IAB US privacy (CCPA) string is kept.
 */
interface UspStorage {
    fun clear()
    fun setValue(value: String)
    fun getValue(): String?
}
