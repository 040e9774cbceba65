package tcf.errors

/** A TCF bit field that cannot be read back. */
class DecodingException(message: String) : Exception(message)
