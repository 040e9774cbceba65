/*
 * Leaves the checkout addresses screen when the dialog button is clicked, by popping the
 * fragment's navigation back stack.
 */
package app.screens;

import android.content.DialogInterface;

import com.altetor.qoqa.views.fragments.CheckoutAddressesFragment;

public final class CheckoutAddressesCancelListener implements DialogInterface.OnClickListener {
    public final CheckoutAddressesFragment fragment;

    public CheckoutAddressesCancelListener(CheckoutAddressesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The boolean from popBackStack is ignored, so an empty stack goes unreported.
        androidx.navigation.fragment.NavHostFragment.findNavController(this.fragment).popBackStack();
    }
}
