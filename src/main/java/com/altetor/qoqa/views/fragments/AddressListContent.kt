package com.altetor.qoqa.views.fragments

import app.offer3.ActionButtonKt
import app.offer3.ActionButtonState
import ch.alpsoft.qoqa.ui.R
import app.ui.components.BaseItemState
import app.ui.components.DismissableDialog
import kotlin.jvm.internal.Lambda
import app.posts.AddressList
import app.posts.AddressesListState

class AddressListContent(@JvmField val fragment: AddressListFragment) : Lambda<Unit>(2),
    Function2<d2.g_2, Int, Unit> {
    override fun invoke(
        composer: d2.g_2,
        i: Int
    ) {
        // Bypassed only when the masked bits equal 2 and composer.r() is true: i = 2 or 6
        // qualifies, 3 or 10 does not.
        if ((i and 0xb) == 2 && composer.r()) {
            composer.v()
        } else {
            val stack = androidx.activity.o_2.B(fragment.viewModel.value.dialogEvents, composer).value
            val function2: Function2<d2.g_2, Int, BaseItemState>? = if (stack != null)
                // Only the top entry is used, and it must be a Function2 returning BaseItemState
                // or the cast throws. A null stack shows nothing.
                stack.peek() as Function2<d2.g_2, Int, BaseItemState>?
            else
                null

            // Pending dialog, if the view model published one
            composer.e(-1006104524)
            if (function2 != null) {
                DismissableDialog.show(function2.invoke(composer, 0), composer, 0)
            }
            composer.F()
            val addresses = androidx.activity.o_2.B(fragment.viewModel.value.addresses, composer)

            val companion = p2.h_2.a_2.D
            val modifier = ej.b_2.w(
                androidx.activity.t_2.F(companion, androidx.activity.t_2.z(composer)),
                16f, 40f, 16f, 40f
            )

            // Column layout node
            composer.e(-483455358)
            val columnPolicy = s1.r_2.a(
                s1.d_2.c,
                p2.a_2.a_3.m,
                composer
            )
            composer.e(-1323940314)
            val density = composer.x(androidx.compose.ui.platform.e1_2.e_4)
            val layoutDirection = composer.x(androidx.compose.ui.platform.e1_2.k_3)
            val viewConfig = composer.x(androidx.compose.ui.platform.e1_2.o_3)

            val function0 = k3.f_2.a_2.b_4
            val materializer = y1.b1_2.s(modifier)

            if (composer.u() !is d2.d_2)
                ah.o2_2.k()

            composer.q()

            if (composer.l())
                composer.s(function0)
            else
                composer.z()

            composer.t()

            ah.q2_2.r0(composer, columnPolicy, k3.f_2.a_2.e_4)
            ah.q2_2.r0(composer, density, k3.f_2.a_2.d_4)
            ah.q2_2.r0(composer, layoutDirection, k3.f_2.a_2.f)
            k3.x_2.b(
                0,
                materializer,
                b0.b_2.b(composer, viewConfig, k3.f_2.a_2.g, composer),
                composer,
                2058660585,
                -1163856341
            )

            // No address is preselected; selection and editing each go through their own fragment
            // lambdas.
            val addressesListState = AddressesListState(
                items = addresses.value,
                selectedAddressId = null,
                onAddAddressClick = AddressNavigationLambda(fragment),
                onAddressSelected = AddressSelectedLambda(fragment),
                onEditAddressClick = AddressDetailNavigationLambda(fragment)
            )

            AddressList.show(addressesListState, composer, 8)

            // A null or empty list gives a 6f gap before the button, and any entries give 12f.
            // Each height has its own key.
            if (addresses.value.isNullOrEmpty()) {
                composer.e(378366207)
                androidx.activity.t_2.e(s1.p1_2.j(companion, 6f), composer, 6)
                composer.F()
            } else {
                composer.e(378366306)
                androidx.activity.t_2.e(s1.p1_2.j(companion, 12f), composer, 6)
                composer.F()
            }

            // This button is separate from the list's onAddAddressClick and uses
            // OpenAddressFragmentLambda instead.
            ActionButtonKt.ActionButton(ActionButtonState(title = sa.b_2.v(
                R.string.address_add,
                composer
            ), null, false), null, OpenAddressFragmentLambda(fragment), composer, 0, 2)

            // Must stay last so the list, gap and button all fall inside the column opened above.
            b0.c_2.b(composer)
        }

    }
}
