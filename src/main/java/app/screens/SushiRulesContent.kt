/*
 * Wraps SushiRulesFragment.RulesContent in a two-argument lambda that forwards the fragment, both
 * stored indices and the composer, then returns Unit.
 */
package app.screens

import com.altetor.qoqa.views.fragments.SushiRulesFragment
import kotlin.jvm.internal.Lambda

internal class SushiRulesContent(private val fragment: SushiRulesFragment, private val categoryIndex: Int, private val subIndex: Int, private val flags: Int) :
        Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as d2.g_2
        (p2 as Number).toInt()
        // The stored flags are passed with bit 0x1 set. For example, flags 4 become 5.
        SushiRulesFragment.RulesContent(fragment, categoryIndex, subIndex, composer, flags or 0x1)
        return Unit
    }

}
