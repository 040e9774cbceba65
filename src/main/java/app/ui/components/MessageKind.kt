/*
 * Lists the three message kinds: GLOBAL, WARNING and SUCCESS.
 */
package app.ui.components

public enum class MessageKind {
    GLOBAL,

    WARNING,

    SUCCESS,

}
