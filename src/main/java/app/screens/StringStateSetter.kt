package app.screens

class StringStateSetter(private val currentCategory: d2.k1<String>) : (String) -> Unit {
    override fun invoke(it: String) {
        // Each string received replaces the previous currentCategory value.
        currentCategory.setValue(it)
    }
}
