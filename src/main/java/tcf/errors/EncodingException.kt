package tcf.errors

/** A value that cannot be written into its TCF bit field. */
class EncodingException(message: String) : Exception(message)
