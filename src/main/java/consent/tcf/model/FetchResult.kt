/*
 * Outcome of a fetch: a field-free success, or an error carrying an integer code.
 */
package consent.tcf.model

sealed class FetchResult {
    class Success: FetchResult()

    class Error(val code: Int) : FetchResult()
}
