/*
 * Runs one of eleven posted actions selected by an integer code, casting the stored target to the
 * type each case needs. Case 0 is the step DispatchRunnable posts after focusing the card number
 * input; it shows the keyboard through a WindowInsetsHelper implementation chosen by API level.
 * The default case fills an app start trace's builder at most once, adding entries named by the
 * strings shown, each holding a difference of E values, then a foreground flag, a draw count and
 * session data, and finally passes the builder to the trace's f.
 */
package app.ui.tasks;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.Window;

import androidx.camera.core.s_2;

import app.camera.internal.OnSelectionChanged;
import app.camera.internal.SettingsObserver;
import app.tasks.AppLocalesStore;

import async.CancelableFuture;

import ch.datatrans.payment.bottomsheet.ErrorView;

import com.google.firebase.perf.metrics.AppStartTrace;

import home.HomeScreen;

import imaging.ImageCaptureCallback;

import insets.WindowInsetsHelper;

import java.util.concurrent.Future;

import lj.i_2;

import mj.m_2;

import mt.k_2;

import refresh.RefreshTask;

import settings.CustomizationSettings;

public final class ViewActionRunnable implements Runnable {
    public final Object target;
    public final int action;

    public ViewActionRunnable(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void run() {
        int action = this.action;
        Object target = this.target;
        switch (action) {
            case 0:
                CardNumberFragment cardNumberFragment = (CardNumberFragment) target;
                int requestCode = CardNumberFragment.REQUEST_CODE;
                k_2.h("this$0", cardNumberFragment);
                Window window = cardNumberFragment.c0().getWindow();
                View decorView = window.getDecorView();
                int sdkInt = Build.VERSION.SDK_INT;
                // Pick the insets controller matching the API level
                (sdkInt >= 30 ? new WindowInsetsHelper.Api30Impl(window)
                        : sdkInt >= 26 ? new WindowInsetsHelper.Api26Impl(decorView, window)
                        : sdkInt >= 23 ? new WindowInsetsHelper.Api23Impl(decorView, window)
                        : new WindowInsetsHelper.BaseImpl(decorView, window)).showKeyboard();
                return;
            case 1:
                // The target is passed on as a Context, so this code must be posted with a Context
                // target.
                AppLocalesStore.syncLocales((Context) target);
                return;
            case 2:
                ((OnSelectionChanged) target).refresh();
                return;
            case 3:
                Future future = (CancelableFuture) target;
                androidx.camera.core.h_2.f_2 config = androidx.camera.core.h_2.D;
                // Passing true lets cancellation interrupt the thread running the future, not just
                // prevent it from starting.
                future.cancel(true);
                return;
            case 4:
                s_2 cameraComponent = (s_2) target;
                s_2.c_2 componentConfig = s_2.s;
                cameraComponent.A();
                return;
            case 5:
                ((ImageCaptureCallback) target).onError();
                return;
            case 6:
                k_2.h("this$0", (HomeScreen) target);
                throw null;
            case 7:
                ErrorView errorView = (ErrorView) target;
                int viewTag = ErrorView.G;
                k_2.h("this$0", errorView);
                errorView.D.sendAccessibilityEvent(8);
                return;
            case 8:
                CustomizationSettings customizationSettings = (CustomizationSettings) target;
                customizationSettings.getClass();
                customizationSettings.store.observe(new SettingsObserver(customizationSettings));
                return;
            case 9:
                ((RefreshTask) target).execute();
                return;
            default:
                AppStartTrace appStartTrace = (AppStartTrace) target;
                // T is assigned at once inside this check, so only the first run fills the builder
                // and any later run returns here without adding anything.
                if (appStartTrace.T == null) {
                    appStartTrace.F.getClass();
                    appStartTrace.T = new i_2();
                    m_2.a_2 drawBuilder = m_2.Q();
                    drawBuilder.x("_experiment_onDrawFoQ");
                    drawBuilder.v(appStartTrace.d().D);
                    i_2 startTime = appStartTrace.d();
                    i_2 drawTime = appStartTrace.T;
                    // The stored value is the draw time's E minus the start time's E, e.g. 1750
                    // and 1000 give 750.
                    drawBuilder.w(drawTime.E - startTime.E);
                    m_2 drawMetric = drawBuilder.p();
                    m_2.a_2 traceBuilder = appStartTrace.H;
                    traceBuilder.t(drawMetric);
                    // The second entry is added only when K is set; its value is a().E minus the
                    // same start E.
                    if (appStartTrace.K != null) {
                        m_2.a_2 classLoadBuilder = m_2.Q();
                        classLoadBuilder.x("_experiment_procStart_to_classLoad");
                        classLoadBuilder.v(appStartTrace.d().D);
                        i_2 processStart = appStartTrace.d();
                        i_2 classLoadTime = appStartTrace.a();
                        classLoadBuilder.w(classLoadTime.E - processStart.E);
                        traceBuilder.t(classLoadBuilder.p());
                    }
                    traceBuilder.r();
                    // The boolean Y is stored as the string "true" or "false" under the
                    // systemDeterminedForeground key.
                    m_2.B(traceBuilder.E).put("systemDeterminedForeground", appStartTrace.Y ? "true" : "false");
                    traceBuilder.u(appStartTrace.W, "onDrawCount");
                    mj.k_2 sessions = appStartTrace.U.a();
                    traceBuilder.r();
                    m_2.C(traceBuilder.E, sessions);
                    // f receives the builder only after every entry above has been added to it.
                    appStartTrace.f(traceBuilder);
                    return;
                }
                return;
        }
    }
}
