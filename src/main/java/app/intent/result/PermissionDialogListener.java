/*
 * Captures everything needed to finish a login and passes it unchanged to
 * LogoViewModel.completeLogin when any dialog button is pressed. The button index is ignored, so
 * positive, negative and neutral buttons all complete the login. Each press repeats the call with
 * the same captured values.
 */
package app.intent.result;

import android.content.DialogInterface;

import java.util.Date;

public final class PermissionDialogListener implements DialogInterface.OnClickListener {
    public final Date firstDate;
    public final Date secondDate;
    public final LogoViewModel logoViewModel;
    public final String userId;
    public final LogoViewModel.Permissions permissions;
    public final String accessToken;

    public PermissionDialogListener(LogoViewModel logoViewModel, String userId, LogoViewModel.Permissions permissions, String accessToken, Date firstDate, Date secondDate) {
        this.logoViewModel = logoViewModel;
        this.userId = userId;
        this.permissions = permissions;
        this.accessToken = accessToken;
        this.firstDate = firstDate;
        this.secondDate = secondDate;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        this.logoViewModel.completeLogin(this.userId, this.permissions, this.accessToken, this.firstDate, this.secondDate);
    }
}
