/*
 * Completion callback that passes the finished task, with the captured activity, to the helper's
 * sign-in task handler.
 */
package app.deeplink;

import android.app.Activity;

import tasks.OnCompleteListener;
import tasks.Task;

public final class ActivityTaskListener implements OnCompleteListener {
    public final GoogleSignInHelper this$0;

    public final Activity $activity;

    public ActivityTaskListener(GoogleSignInHelper $owner, Activity $activity) {
        this.this$0 = $owner;
        this.$activity = $activity;
    }

    @Override // tasks.OnCompleteListener
    public final void onComplete(Task task) {
        // Passes true and the activity explicitly; null with mask 8 lets the fourth parameter take
        // its default.
        GoogleSignInHelper.handleSignInTask$default(this.this$0, task, true, this.$activity, null, 8);
    }
}
