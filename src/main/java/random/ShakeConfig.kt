/*
 * A mutable holder for angle, strength and previous, with fixed maxValue 1.0 and decay 0.2.
 */
package random

import java.util.Random

internal class ShakeConfig(val random: Random) {
    var angle: Double = 0.0
    var angleObject: Double? = null
    var strength: Float = 0.0f
    var strengthObject: Float? = null
    var previous: Float = -1.0f
    val maxValue: Float = 1.0f
    val decay: Float = 0.2f
}
