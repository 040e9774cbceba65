/*
 * Holds an inline message's title, string-pair content, icon type, modifier and click handler as a
 * value type, with equality, hashing and a text form each built over all five fields.
 */
package app.ui.components

import a9.InlineMessageState

class StaticInlineMessageState(
    override val title: String? = null,
    val content: List<Pair<String, String>>? = null,
    override val iconType: Int = 1,
    override val modifier: p2.h_2 = p2.h_2.a_2.D,
    override val onClick: (() -> Unit)? = null,
) : InlineMessageState() {

    /**
     * Two states are equal only when every field matches, so two separately created onClick
     * lambdas make otherwise identical states unequal.
     */
    override fun equals(other: Any?): Boolean {
        val state = this === other
        if (state) return true
        if (other !is StaticInlineMessageState) return false
        if (title != other.title) return false
        if (content != other.content) return false
        if (iconType != other.iconType) return false
        if (modifier != other.modifier) return false
        if (onClick != other.onClick) return false
        return true
    }

    /**
     * Folds the fields in the same order as equals, multiplying by 31 between steps; a null title,
     * content or onClick adds 0.
     */
    override fun hashCode(): Int {
        var result = title?.hashCode() ?: 0
        result = result * 31 + (content?.hashCode() ?: 0)
        result = androidx.activity.q_2.d(iconType, result * 31, 31)
        result = (result + modifier.hashCode()) * 31
        result += onClick?.hashCode() ?: 0
        return result
    }

    override fun toString(): String {
        return "StaticInlineMessageState(" +
                "title=$title, " +
                "content=$content, " +
                "iconType=${androidx.fragment.app.p_2.d(iconType)}, " +
                "modifier=$modifier, " +
                "onClick=$onClick)"
    }
}
