/*
 * Composes the address-editing screen inside the given scaffold state as a column laid out
 * top-to-bottom and aligned to the start. The column holds a heading-styled title from titleRes,
 * the address form and one more element after it. The form is filled from the fragment's
 * navigation arguments, namely the address and whether a phone is required, and shows the message
 * from messageRes. Submitting goes through AddressSubmitHandler, which gets a remembered coroutine
 * scope, the fragment and the loading and address-list states. Every start call on the composer is
 * paired with an end call in reverse order, and that pairing must stay balanced.
 */
package app.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalViewConfiguration
import app.ui.components.BaseItemState
import app.theme.AppColors
import app.theme.AppTheme
import app.theme.AppTypography
import com.altetor.qoqa.views.fragments.AddressFragment
import app.ui3.AddressForm

class AddressScreenLambda(
    private val scaffoldState: p1.f3_2,
    private val titleRes: Int,
    private val fragment: AddressFragment,
    private val messageRes: Int,
    private val isLoadingState: MutableState<Boolean>,
    private val addressListState: MutableState<BaseItemState?>
) : Function2<Composer, Int, Unit> {
    @OptIn(InternalComposeApi::class)
    override fun invoke(`$composer`: Composer, `$changed`: Int) {
        // Skips only when the change bits under mask 0b1011 equal 0b0010 and the composer allows
        // skipping; any other mask, such as 0b0011, composes the whole column.
        if ((`$changed` and 0b1011).let{ `$dirty` -> `$dirty` == 0b0010 }
            && `$composer`.skipping) {
            `$composer`.skipToGroupEnd()
        } else {
            val modifier: Modifier = Modifier
            val content = ej.b_2.v(androidx.activity.t_2.F(modifier, scaffoldState), 16f, 0f, 2)
            // Column layout node: top arrangement, start alignment
            `$composer`.startReplaceableGroup(-483455358)
            val measurePolicy = s1.r_2.a(Arrangement.Top, Alignment.Start, `$composer`)
            `$composer`.startReplaceableGroup(-1323940314)
            // Density, layout direction and view configuration are read here from composition
            // locals and handed to the column node below.
            val density = `$composer`.consume(LocalDensity)
            val layoutDirection = `$composer`.consume(LocalLayoutDirection)
            val viewConfiguration = `$composer`.consume(LocalViewConfiguration)
            val constructor = k3.f_2.a_2.b_4
            val materializer = y1.b1_2.s(content)
            if (`$composer`.applier !is Applier<*>) {
                ah.o2_2.k()
                throw NullPointerException()
            }
            `$composer`.startReusableNode()
            // While inserting, a new node is created from the constructor; on recomposition the
            // existing node is used instead.
            if (`$composer`.inserting) {
                `$composer`.createNode(constructor)
            } else {
                `$composer`.useNode()
            }
            `$composer`.disableReusing()
            ah.q2_2.r0(`$composer`, measurePolicy, k3.f_2.a_2.e_4)
            ah.q2_2.r0(`$composer`, density, k3.f_2.a_2.d_4)
            ah.q2_2.r0(`$composer`, layoutDirection, k3.f_2.a_2.f)
            k3.x_2.b(0, materializer, b0.b_2.b(`$composer`, viewConfiguration, k3.f_2.a_2.g, `$composer`),
                    `$composer`, 2058660585, -1163856341)
            val addressTitle = sa.b_2.v(this.titleRes, `$composer`)
            // Typography and colors are each read in their own group; the title takes the heading
            // style and the primary text color.
            `$composer`.startReplaceableGroup(1241041284)
            val typography = `$composer`.consume(AppTheme.LocalTypography) as AppTypography
            `$composer`.endReplaceableGroup()
            val titleStyle = typography.heading
            `$composer`.startReplaceableGroup(639077797)
            val colors = `$composer`.consume(AppTheme.LocalColors) as AppColors
            `$composer`.endReplaceableGroup()
            val titleColor: Long = colors.text.primary
            val titleModifier = ej.b_2.x(modifier, 0f, 40f, 0f, 36f, 5)
            a2.e7_2.c(addressTitle, titleModifier, titleColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                    null, titleStyle, `$composer`, 48, 0, 32760)
            // Remembered coroutine scope for the submit handler
            `$composer`.startReplaceableGroup(773894976)
            `$composer`.startReplaceableGroup(-492369756)
            // On the first pass the remembered value is Composer.Empty and a new holder is built;
            // otherwise the remembered value is used as is.
            val remembered = `$composer`.rememberedValue()
            val scopeHolder = if (remembered == Composer.Empty)
                androidx.activity.e_2.c(d2.u0_2.h(`$composer`), `$composer`) else remembered
            `$composer`.endReplaceableGroup()
            // The remembered value must have the holder's type, or this cast throws
            // ClassCastException.
            val coroutineScope = (scopeHolder as d2.l0_2).D
            `$composer`.endReplaceableGroup()

            // navArgs.value is cast to AddressFragmentArgs for both the address and the
            // phone-required flag; any other args type throws ClassCastException.
            AddressForm((fragment.navArgs.value as AddressFragmentArgs).address, null, false, true,
                (fragment.navArgs.value as AddressFragmentArgs).isPhoneRequired, scaffoldState,
                sa.b_2.v(messageRes, `$composer`),
                AddressSubmitHandler(coroutineScope, fragment, isLoadingState, addressListState), `$composer`, 3512)
            androidx.activity.t_2.e(s1.p1_2.j(modifier, 64f), `$composer`, 0b0110)
            // The closing calls unwind in reverse order: the two groups opened with the column
            // content, then the node, then the layout group and finally the column group.
            `$composer`.endReplaceableGroup()
            `$composer`.endReplaceableGroup()
            `$composer`.endNode()
            `$composer`.endReplaceableGroup()
            `$composer`.endReplaceableGroup()
        }
    }
}
