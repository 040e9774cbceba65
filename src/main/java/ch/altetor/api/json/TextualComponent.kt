/*
 * Lets callers read the optional title and text of any implementing component.
 */
package ch.altetor.api.json

interface TextualComponent {
    val title: String?
    val text: String?
}
