/*
 * Stands for button styling but carries no state, so every instance equals every other and all
 * share one hash code. Its string form reports each style field as null.
 */
package app.consent4

class ButtonSettings {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        return other is ButtonSettings
    }

    override fun hashCode(): Int = javaClass.hashCode()

    override fun toString(): String =
        "ButtonSettings(type=null, font=null, textSizeInSp=null, textColor=null, backgroundColor=null, cornerRadius=null, isAllCaps=null)"
}
