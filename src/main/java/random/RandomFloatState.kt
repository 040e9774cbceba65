/*
 * A mutable holder for a float value and its target, plus a Random.
 */
package random

import java.util.Random

internal class RandomFloatState(val random: Random) {
    var value: Float = 0.0f
    var valueObject: Float? = null
    var target: Float = 0.0f
    var targetObject: Float? = null
}
