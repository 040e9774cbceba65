/*
 * Composable body of the phone edit screen. It first reads the view model's state and dialog stack
 * and shows the top dialog, if there is one. It then lays out a column with a heading, the phone
 * number input, a hint, the code input, a spacer and the send button. Which parts appear depends
 * on the loading, codeSent and showHint flags of the state. Start and end calls on the composer
 * must stay paired in this order, or the slot table goes out of step.
 */
package app.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.material.Text
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.materializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.res.stringResource
import ch.alpsoft.qoqa.ui.R
import com.altetor.qoqa.views.fragments.AccountEditPhoneFragment
import components.DialogState
import app.ui.components.DismissableDialog
import theme.LocalAppColors
import theme.LocalAppTypography
import app.support2.ImmutableStack
import app.viewmodel2.AccountViewModel

internal class AccountEditPhoneContent3(private val fragment: AccountEditPhoneFragment) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // The result of the and is compared with 0b0010, because infix calls bind tighter than ==.
        // When the changed bits report nothing new and the composer may skip, the previous output
        // is kept and none of the code below runs.
        if (changed and 0b1011 == 0b0010 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        val fragment = this@AccountEditPhoneContent3.fragment
        @Suppress("UNCHECKED_CAST")
        val state = androidx.activity.o_2.B(fragment.getViewModel().getState(), composer) as State<AccountViewModel.State?>
        // Only the top entry of the dialog stack is shown. It is cast to a composable lambda whose
        // result must be a DialogState.
        val stack = androidx.activity.o_2.B(fragment.getViewModel().getDialogContent(), composer).value as ImmutableStack?
        @Suppress("UNCHECKED_CAST")
        val dialogContent = stack?.peek() as Function2<Composer, Int, Any?>?
        composer.startReplaceableGroup(1929267145)
        // The replaceable group around this if keeps slot positions stable whether or not a dialog
        // is present.
        if (dialogContent != null) {
            DismissableDialog.ShowDialog(dialogContent.invoke(composer, 0) as DialogState, composer, 0)
        }
        composer.endReplaceableGroup()

        // Column layout
        val modifier = ej.b_2.u(androidx.activity.t_2.F(s1.p1_2.g(Modifier), androidx.activity.t_2.z(composer)), 16f, 40f)
        // From here to the Updater calls is an inline Column. A top-arranged, start-aligned
        // measure policy, the density, the layout direction and the view configuration are all set
        // on the layout node.
        composer.startReplaceableGroup(-483455358)
        val measurePolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
        composer.startReplaceableGroup(-1323940314)
        val density = composer.consume(LocalDensity)
        val layoutDirection = composer.consume(LocalLayoutDirection)
        val viewConfiguration = composer.consume(LocalViewConfiguration)
        val factory = ComposeUiNode.Constructor
        val content = materializerOf(modifier)
        // Creating or reusing a node needs an Applier, and invalidApplier throws if there is none.
        if (composer.applier !is Applier<*>) {
            invalidApplier()
        }
        composer.startReusableNode()
        // A new node is created on first composition, and the existing node is reused on later
        // passes.
        if (composer.inserting) {
            composer.createNode(factory)
        } else {
            composer.useNode()
        }
        composer.disableReusing()
        Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
        Updater<ComposeUiNode>(composer).set(density, ComposeUiNode.SetDensity)
        Updater<ComposeUiNode>(composer).set(layoutDirection, ComposeUiNode.SetLayoutDirection)
        k3.x_2.b(0, content, b0.b_2.b(composer, viewConfiguration, ComposeUiNode.SetViewConfiguration, composer), composer, 2058660585, -1163856341)

        val text = stringResource(R.string.account_edit_phone_change_number, composer, 0)
        composer.startReplaceableGroup(1241041284)
        val typography = composer.consume(LocalAppTypography)
        composer.endReplaceableGroup()
        val textStyle = typography.body
        composer.startReplaceableGroup(639077797)
        val colors = composer.consume(LocalAppColors)
        composer.endReplaceableGroup()
        val textColor = colors.text.primary
        // The same 24f value is passed both to the heading's modifier and to the spacer's modifier
        // below.
        val spacing = 24f
        val textModifier = ej.b_2.x(Modifier, 0.0f, 0.0f, 0.0f, spacing, 7)
        Text(text, textModifier, textColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, textStyle, composer, 48, 0, 32760)

        val phoneNumber = state.value?.phoneNumber
        // With a null state this is false. It is true only when loading is not true and codeSent
        // is exactly false. For example, loading=false with codeSent=false enables the input, and
        // codeSent=null disables it.
        val inputEnabled = state.value?.loading != true && state.value?.codeSent == false
        AccountEditPhoneFragment.PhoneNumberInput(fragment, phoneNumber, inputEnabled, composer, 512)

        composer.startReplaceableGroup(-250485144)
        // The hint is shown when showHint is true, or when showHint is not true but codeSent is
        // true. Both branches make the same call.
        if (state.value?.showHint == true) {
            fragment.HintText(composer, 8)
        } else if (state.value?.codeSent == true) {
            fragment.HintText(composer, 8)
        }
        composer.endReplaceableGroup()

        composer.startReplaceableGroup(-250484959)
        // The code input appears only after a code has been sent.
        if (state.value?.codeSent == true) {
            AccountEditPhoneFragment.CodeInput(fragment, state.value?.code, composer, 64)
        }
        composer.endReplaceableGroup()

        androidx.activity.t_2.e(s1.p1_2.j(Modifier, spacing), composer, 6)
        // The send button needs a non-null state with codeSent not true and loading false, so it
        // is hidden while a request is loading.
        if (state.value?.codeSent != true) {
            val value = state.value
            if (value != null && !value.loading) {
                AccountEditPhoneFragment.SendButton(fragment, composer, 8)
            }
        }
        b0.c_2.b(composer)
    }
}
