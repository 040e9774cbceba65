/*
 * A Component carrying a PDF URL and a hideTop flag, reporting the PDF layout.
 */
package ch.altetor.api.json

data class PDFComponent(
    val url: String? = null,
    val hideTop: Boolean = false
): Component() {
    override val layout: Component.LayoutComponent = Component.LayoutComponent.PDF

}
