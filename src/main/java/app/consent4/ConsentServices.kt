/*
 * Holds two shared slot instances, each created once when the object initializes.
 */
package app.consent4

object ConsentServices {
    @JvmField val primaryService: ComposeViewSlotB = ComposeViewSlotB()
    @JvmField val secondaryService: ComposeViewSlotA = ComposeViewSlotA()
}
