package tcf.errors

/** A decoded TCF field whose value is not allowed. */
class InvalidFieldException(fieldName: String, value: Any?) : Exception("Invalid value for $fieldName: $value")
