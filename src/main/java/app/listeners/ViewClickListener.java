/*
 * Maps a click to an action by switchId: 0 makes the comment adapter transform its state with
 * DefaultStateCopier, 1 passes the clicked view to a function, 3 runs a no-argument function, and
 * 4 fires the social bar's comments callback. No case exists for 2 or for any other value, so such
 * clicks are ignored.
 */
package app.listeners;

import android.view.View;


import com.altetor.qoqa.views.view.SocialBarView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ViewClickListener implements View.OnClickListener {
    public final int switchId;
    public final Object target;

    @Override
    public final void onClick(View v) {
        switch (switchId) {
            case 0:
                ((CommentAdapter) this.target).transformState(CommentAdapter.DefaultStateCopier.INSTANCE);
                return;
            case 1:
                final Function1 contextStringFunction = (Function1) this.target;
                contextStringFunction.invoke(v);
                return;
            case 3:
                Function0 action2 = (Function0) this.target;
                action2.invoke();
                return;
            case 4:
                SocialBarView this$02 = (SocialBarView) this.target;
                Function0<Unit> modelBinder = this$02.getOnClickComments();
                // The comments callback is optional; when none is set, the click does nothing.
                if (modelBinder != null) {
                    modelBinder.invoke();
                }
                return;
        }
    }

    public ViewClickListener(int i, Object obj) {
        this.switchId = i;
        this.target = obj;
    }
}
