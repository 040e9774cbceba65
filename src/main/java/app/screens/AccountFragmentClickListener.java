/*
 * Logs the user out when the dialog button is clicked. The call goes from the fragment to its
 * account view model and then to the repository's logout, and which button was pressed is ignored.
 */
package app.screens;

import android.content.DialogInterface;

import com.altetor.qoqa.views.fragments.AccountFragment;

public final class AccountFragmentClickListener implements DialogInterface.OnClickListener {
    public final AccountFragment fragment;

    public AccountFragmentClickListener(AccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        AccountFragment fragment = this.fragment;
        fragment.getAccountViewModel().getRepository().logout();
    }
}
