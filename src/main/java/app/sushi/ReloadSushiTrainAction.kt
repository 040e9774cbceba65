/*
 * Calls the fragment's buyAction with its current sushi, a null id and false.
 */
package app.sushi

import com.altetor.qoqa.sushitrain.SushiFragment

internal class ReloadSushiTrainAction(private val fragment: SushiFragment) : () -> Unit {
    override fun invoke() = fragment.buyAction(fragment.sushi, null, false)
}
