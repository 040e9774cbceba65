/*
 * Holds the settings, TCF data and lists, and derives stack and decision data from them. stacks
 * orders tcfData.e with TcfStackComparator and marks a stack consentable when any of its purposes
 * or special features has e equal to true. buildStackDetails keeps the items whose d is set and
 * whose b is one of the stack's purposes. buildDecisions keeps the items whose d is unset.
 */
package consent.settings

import app.consent4.StackProps
import app.consent4.TcfStackComparator
import app.ui.content.ConsentCategoryDetails
import app.ui.content.Customization
import app.ui.content.PurposeDetails
import app.ui.content.Service
import app.ui.content.SwitchSettings
import com.usercentrics.sdk.models.settings.a_2
import com.usercentrics.sdk.models.settings.b_2
import com.usercentrics.sdk.models.settings.d_2
import com.usercentrics.sdk.services.tcf.interfaces.TCFData
import com.usercentrics.sdk.v2.settings.data.UsercentricsCategory
import com.usercentrics.sdk.v2.settings.data.UsercentricsSettings

class TCFConsentModel(
    val settings: UsercentricsSettings,
    val tcfData: TCFData,
    val customization: Customization,
    val showBanner: Boolean,
    val categories: List<UsercentricsCategory>,
    val services: List<Service>
) {

    /**
     * Evaluated at construction, so a null settings.t makes the constructor throw.
     */
    val hideLegitimateInterest = !settings.t!!.D

    /**
     * Computed on first access only, then cached by lazy.
     */
    val stacks: List<StackProps> by lazy {
        tcfData.e
            .sortedWith(TcfStackComparator())
            .map { stack ->
                val stackPurposes = tcfData.b.filter { it.c in stack.d }
                val stackSpecialFeatures = tcfData.c.filter { it.c in stack.e }
                // The == true test counts a null e as false.
                val consentableCategory =
                    stackPurposes.any { it.e == true } || stackSpecialFeatures.any { it.e == true }
                StackProps(consentableCategory, stack)
            }
    }

    fun buildDecisions(
        id: String,
        vendors: ArrayList<d_2>,
        stacks: ArrayList<d_2>
    ) =
        ConsentCategoryDetails(
            id,
            (stacks + vendors).filter { !it.d }.map {
                // Stacks come before vendors; PurposeDetails is attached only when settings.t.P is
                // true.
                a_2(
                    it,
                    if (settings.t!!.P) PurposeDetails(it.h) else null,
                    null
                )
            },
            null
        )

    fun buildStackDetails(stack: StackProps, items: ArrayList<d_2>): d_2 {
        val stackpurposes = stack.stack.d
        // Example: with stack purposes [1, 3], an item with d true and b 3 is kept, while b 2 or d
        // false is dropped.
        return d_2(stack, hideLegitimateInterest, items.filter {
            it.d && it.b in stackpurposes
        }.map {
            b_2(it.a, SwitchSettings(false, it.e))
        })
    }

    companion object

}
