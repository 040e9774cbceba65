package tcf.fields

/** A value written into a numeric TCF field. */
sealed class FieldValue {
    class IntValue(val value: Int) : FieldValue()
}
