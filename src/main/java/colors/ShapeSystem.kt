/*
 * Holds five base shapes and maps many role names onto them through getters with no backing
 * fields, so a role always returns its base shape. Equality, hashing and the string form look only
 * at the five base shapes.
 */
package colors

import androidx.compose.ui.graphics.Shape

internal class ShapeSystem(
    val slickBorder: Shape,
    val smoothBorder: Shape,
    val squareBorder: Shape,
    val roundBorder: Shape,
    val topSmoothBorder: Shape,
) {
    /** Role names the screens read, each on the nearest shape above. */
    val medium: Shape get() = smoothBorder
    val large: Shape get() = smoothBorder
    val card: Shape get() = smoothBorder
    val dialog: Shape get() = smoothBorder
    val image: Shape get() = smoothBorder
    val default: Shape get() = smoothBorder
    val field: Shape get() = smoothBorder
    val rounded: Shape get() = smoothBorder
    val button: Shape get() = smoothBorder
    /**
     * Small roles take the 5 percent corner rather than the fixed 12dp one.
     */
    val small: Shape get() = slickBorder
    val xs: Shape get() = slickBorder
    /**
     * Sheet-like roles round only the top corners, leaving the bottom edge square.
     */
    val bottomSheet: Shape get() = topSmoothBorder
    val sheet: Shape get() = topSmoothBorder
    val header: Shape get() = topSmoothBorder
    val chip: Shape get() = roundBorder
    val circle: Shape get() = roundBorder
    val round: Shape get() = roundBorder
    val leaf: Shape get() = roundBorder
    val media: Shape get() = smoothBorder
    val control: Shape get() = roundBorder

    /**
     * Compares the five base shapes in constructor order and stops at the first difference; roles
     * need no check since they derive from these.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShapeSystem) return false

        if (slickBorder != other.slickBorder) return false
        if (smoothBorder != other.smoothBorder) return false
        if (squareBorder != other.squareBorder) return false
        if (roundBorder != other.roundBorder) return false
        return topSmoothBorder == other.topSmoothBorder
    }

    /**
     * Folds the same five shapes with the multiplier 31, matching equals field for field; Int
     * overflow wraps silently.
     */
    override fun hashCode(): Int {
        var result = slickBorder.hashCode()
        result = 31 * result + smoothBorder.hashCode()
        result = 31 * result + squareBorder.hashCode()
        result = 31 * result + roundBorder.hashCode()
        result = 31 * result + topSmoothBorder.hashCode()
        return result
    }

    /**
     * Prints the label QaraqShapesSystem, not the class name.
     */
    override fun toString(): String {
        return "QaraqShapesSystem(slickBorder=$slickBorder, smoothBorder=$smoothBorder, squareBorder=$squareBorder, roundBorder=$roundBorder, topSmoothBorder=$topSmoothBorder)"
    }
}
