/*
 * Backend error with code, extra details and an info map. With both message and detail, "Bad", "x"
 * and code 5 give "Bad (x, error code: 5)"; otherwise whichever text is present is used, or the
 * fixed default.
 */
package ch.datatrans.payment.exception

class BackendException(val errorCode: Int,
                       message: String?,
                       detail: String?,
                       val errorDetails: String?,
                       val info: MutableMap<String, String>)
    : Exception(if (message != null && detail != null) {
    "$message ($detail, error code: $errorCode)"
} else {
    "${message ?: detail ?: "Datatrans backend error"}, error code: $errorCode"
})
