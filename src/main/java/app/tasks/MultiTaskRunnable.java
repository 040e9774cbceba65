package app.tasks;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.altetor.qoqa.views.view.CartButtonView;

import app.camera.CameraManagerWrapper;
import app.listeners.BotChatAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

import mt.Intrinsics;
import tt.KProperty;
import zs.v_2;

/**
 * One Runnable for several jobs chosen by type. Target and payload must match the casts in that
 * case.
 */
public final class MultiTaskRunnable implements Runnable {
    public final int type;
    public final Object target;
    public final Object payload;

    public MultiTaskRunnable(Object obj, int i, Object obj2) {
        this.type = i;
        this.target = obj;
        this.payload = obj2;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                SushiTrainViewModel.SerialExecutor executor = (SushiTrainViewModel.SerialExecutor) this.target;
                Runnable runnable = (Runnable) this.payload;
                executor.getClass();
                // finally calls scheduleNext even when the task throws, so the serial queue keeps
                // draining.
                try {
                    runnable.run();
                    break;
                } finally {
                    executor.scheduleNext();
                }
            case 1:
                ((CameraManagerWrapper.AvailabilityCallbackWrapper) this.target).listener.onCameraAvailable((String) this.payload);
                break;
            case 2:
                Integer num = (Integer) this.target;
                List list = (List) this.payload;
                Intrinsics.h("$processedEvents", list);
                // Re-inserts processedEvents at the head of b() while e is below 5, counting each
                // re-insert. Starting from 0, that is five re-inserts; the next one clears b() and
                // resets e to 0.
                if (!v_2.W(x9.f_2.a, num) && v_2.W(x9.f_2.b, num)) {
                    if (x9.f_2.e < 5) {
                        x9.f_2.b().addAll(0, list);
                        x9.f_2.e++;
                        break;
                    } else {
                        x9.f_2.b().clear();
                        x9.f_2.e = 0;
                        break;
                    }
                }
                break;
            case 3:
                ta.v_2 loginLogger = (ta.v_2) this.target;
                Bundle bundle = (Bundle) this.payload;
                ScheduledExecutorService scheduledExecutorService = ta.v_2.d;
                // Runs only when oa.a_2.b is false for ta.v_2. A failure while logging goes to
                // oa.a_2.a and is not rethrown.
                if (!oa.a_2.b(ta.v_2.class)) {
                    try {
                        Intrinsics.h("this$0", loginLogger);
                        Intrinsics.h("$bundle", bundle);
                        loginLogger.b.a(bundle, "fb_mobile_login_heartbeat");
                        break;
                    } catch (Throwable throwable) {
                        oa.a_2.a(ta.v_2.class, throwable);
                        break;
                    }
                }
                break;
            case 4:
                com.google.android.exoplayer2.audio.b_2.a_2 audioListener = (com.google.android.exoplayer2.audio.b_2.a_2) this.target;
                String str = (String) this.payload;
                audioListener.getClass();
                int i = hd.f0_2.a;
                audioListener.b.i(str);
                break;
            case 5:
                id.p_2.a_2 rendererListener = (id.p_2.a_2) this.target;
                sb.e_2 eventData = (sb.e_2) this.payload;
                rendererListener.getClass();
                // The empty block waits for any holder of eventData's monitor and makes its
                // earlier writes visible before dispatch.
                synchronized (eventData) {
                }
                id.p_2 dispatchTarget = rendererListener.b;
                int j = hd.f0_2.a;
                dispatchTarget.b(eventData);
                break;
            case 6:
                BotChatAdapter botChatAdapter = (BotChatAdapter) this.target;
                List newAnswers = (List) this.payload;
                Intrinsics.h("this$0", botChatAdapter);
                Intrinsics.h("$newAnswers", newAnswers);
                ArrayList answers = botChatAdapter.answers;
                // Answer rows sit after the messages, so positions start at messages.size(). With
                // 3 messages, 2 old answers and 4 new ones, the calls are f(3, 2) and then e(3,
                // 4).
                if (!answers.isEmpty()) {
                    int size = answers.size();
                    answers.clear();
                    botChatAdapter.D.f(botChatAdapter.messages.size(), size);
                }
                answers.addAll(newAnswers);
                botChatAdapter.D.e(botChatAdapter.messages.size(), answers.size());
                RecyclerView recyclerView = botChatAdapter.recyclerView;
                // The scroll to d() - 1 happens only while a RecyclerView is attached.
                if (recyclerView != null) {
                    recyclerView.a0(botChatAdapter.d() - 1);
                    break;
                }
                break;
            default:
                CartButtonView cartButtonView = (CartButtonView) this.target;
                String str2 = (String) this.payload;
                KProperty<Object>[] properties = CartButtonView.delegatedProperties;
                Intrinsics.h("this$0", cartButtonView);
                // A null label becomes empty text.
                cartButtonView.binding.label.setText(str2 == null ? "" : str2);
                break;
        }
    }
}
