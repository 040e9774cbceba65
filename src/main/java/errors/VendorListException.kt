package errors

/** Loading the vendor list or its language declarations failed. */
class VendorListException(message: String, cause: Throwable? = null) : GvlResetError(message, cause)
