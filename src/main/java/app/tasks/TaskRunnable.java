/*
 * Runs one of seven small tasks, chosen by the integer kind given at construction, on a target
 * object cast to the type that task expects. Kind 0 copies locally stored app locales into the
 * platform or in-memory locale store. Kind 1 applies a sheet state, kind 2 cancels a pending
 * coupon capture, and kind 3 shows the soft keyboard. Kind 4 sends events for text-bearing views
 * of a tracked activity, kind 5 stops a ticker, and any other kind invokes a countdown view's
 * finish callback. A kind paired with a target of the wrong type throws ClassCastException when
 * run.
 */
package app.tasks;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.LocaleList;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.altetor.qoqa.views.view.CountDownTextView;

import j$.util.Objects;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.HashSet;

import locale.LocaleListCompat;
import locale.PlatformLocaleList;
import locale.SdkLevel;
import vision.CaptureSession;
import camera.vision.ComponentHolder;
import camera.vision.CouponScanAnalyzer;
import app.camera.internal.SheetController;
import app.fensatix.FensaTix;
import events.ActivityTracker;
import events.ViewEvents;
import events.ViewUtils;
import config.Config;
import collection.ArrayMapKeyIterator;
import collection.ObserverList;
import checks.Intrinsics;
import ticker.Ticker;
import functions.ContextStringFunction;
import results.Unit;
import filters.ViewFilters;
import holder.ViewHolderOwner;

public final class TaskRunnable implements Runnable {

    /**
     * Selects the branch in run(). Values 0 to 5 each have their own case, and every other value
     * falls through to the countdown case.
     */
    public final int kind;
    /**
     * The object the chosen branch acts on. Each case casts it without checking, so its runtime
     * type must match kind.
     */
    public final Object target;

    public TaskRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0 : {
                Context applicationContext = (Context) target;
                ComponentName componentName =
                        new ComponentName(applicationContext, "androidx.appcompat.app.AppLocalesMetadataHolderService");
                int state = applicationContext.getPackageManager()
                        .getComponentEnabledSetting(componentName);
                // The holder service's enabled state acts as a persisted flag. Once it reads
                // ENABLED, the locale sync is skipped on later runs and only initialized is set.
                if (state != PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
                    AppLocalesStore.appContext = applicationContext;

                    LocaleListCompat localeListCompat;
                    // On Android 13 (API 33) and up, the framework LocaleManager holds per-app
                    // locales. Below that, the in-memory currentLocales field is used instead, and
                    // null is treated as an empty list.
                    if (SdkLevel.isAtLeastT()) {
                        Object localeManager = AppLocalesStore.getLocaleManager();
                        if (localeManager != null) {
                            LocaleList locales = AppLocalesStore.platformAdapter.getApplicationLocales(localeManager);
                            localeListCompat = new LocaleListCompat(new PlatformLocaleList(locales));
                        } else {
                            localeListCompat = LocaleListCompat.emptyLocaleList;
                        }
                    } else {
                        LocaleListCompat currentLocales = AppLocalesStore.currentLocales;
                        if (currentLocales == null) {
                            currentLocales = LocaleListCompat.emptyLocaleList;
                        }
                        localeListCompat = currentLocales;
                    }

                    // Stored locales are copied over only when no app locale is set yet, so a
                    // locale that is already chosen is never overwritten.
                    if (localeListCompat.wrapped.isEmpty()) {
                        LocaleListCompat storedLocaleList = LocaleListCompat.forTags(LocaleStorage.readLocales(applicationContext));
                        Objects.requireNonNull(storedLocaleList);

                        if (SdkLevel.isAtLeastT()) {
                            Object localeManager2 = AppLocalesStore.getLocaleManager();
                            if (localeManager2 != null) {
                                // The list is round-tripped through toLanguageTags() and
                                // forLanguageTags(), which hands the platform the same tags in its
                                // own LocaleList type.
                                AppLocalesStore.platformAdapter.setApplicationLocales(
                                        localeManager2,
                                        AppLocalesStore.compatAdapter.forLanguageTags(storedLocaleList.wrapped.toLanguageTags())
                                );
                            }
                        } else if (!storedLocaleList.equals(AppLocalesStore.currentLocales)) {
                            // Below API 33 the store is updated only when the list differs. The
                            // lock makes the field write and the observer notification one step
                            // for other threads that use the same lock.
                            synchronized (AppLocalesStore.lock) {
                                AppLocalesStore.currentLocales = storedLocaleList;

                                // Observers are held weakly. Entries whose store has been
                                // collected return null and are skipped, so notifying never keeps
                                // a store alive.
                                ObserverList<WeakReference<AppLocalesStore>> observerList = AppLocalesStore.activeStores;
                                ArrayMapKeyIterator iterator = observerList.new ElementIterator();
                                while (iterator.hasNext()) {
                                    AppLocalesStore store = (AppLocalesStore) ((WeakReference) iterator.next()).get();
                                    if (store != null) {
                                        store.notifyChanged();
                                    }
                                }
                            }
                        }
                    }
                    // Enable the holder service so this sync runs only once
                    applicationContext.getPackageManager()
                            .setComponentEnabledSetting(
                                    componentName,
                                    PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                                    PackageManager.DONT_KILL_APP
                            );
                }
                // Set on every path, including when the sync was skipped because the component was
                // already enabled.
                AppLocalesStore.initialized = true;
                break;
            }
            case 1 : {
                SheetController.StateListener listener = (SheetController.StateListener) (ViewHolderOwner.Listener) target;
                // Nothing happens unless the sheet is in state 2.
                if (listener.sheet.state == 2) {
                    listener.sheet.applyState(false);
                }
                break;
            }
            case 2 : {
                ComponentHolder holder = (ComponentHolder) target;
                CaptureSession.Callback callback = holder.callback;
                // The null check makes this idempotent. The first run cancels and clears the
                // callback, and a second run finds null and does nothing.
                if (callback != null) {
                    ((CouponScanAnalyzer) callback).cancelPendingCapture();
                    holder.callback = null;
                }
                break;
            }
            case 3 : {
                View view = (View) target;
                ((InputMethodManager) view.getContext().getSystemService("input_method"))
                        .showSoftInput(view, 0);
                break;
            }
            case 4 : {
                ActivityTracker tracker = (ActivityTracker) target;
                HashMap map = ActivityTracker.trackers;
                // When FensaTix.isGuarded reports true for ActivityTracker, the whole scan is
                // skipped.
                if (FensaTix.isGuarded(ActivityTracker.class)) {
                    return;
                }
                // The inner catch swallows ordinary exceptions from the scan. Anything else
                // thrown, such as an Error, reaches the outer catch and is passed to
                // FensaTix.markCrashed along with the ActivityTracker class.
                try {
                    Intrinsics.checkNotNullParameter("this$0", tracker);
                    try {
                        int configState = Config.state;

                        Reference<Activity> activityRef = tracker.activityRef;
                        // The activity is held by a weak reference, so it is read again and both
                        // results are null-checked. Once the activity has been collected, nothing
                        // is sent.
                        View rootView = Config.findRootView(activityRef.get());
                        Activity activity = activityRef.get();
                        if (rootView != null && activity != null) {
                            for (View view2 : ViewUtils.collectViews(rootView)) {
                                if (!ViewFilters.isIgnored(view2)) {
                                    String text = ViewUtils.getText(view2);
                                    // Only views whose text is 1 to 300 characters long are sent.
                                    // For example, empty text or a 301-character label is skipped.
                                    if (text.length() > 0 && text.length() <= 300) {
                                        HashSet set = ViewEvents.registeredViews;
                                        String localClassName = activity.getLocalClassName();
                                        Intrinsics.checkNotNullExpressionValue("activity.localClassName", localClassName);
                                        // Each qualifying view is sent with its root view and the
                                        // activity's local class name, which is the class name
                                        // relative to the app package.
                                        ViewEvents.ViewEventSender.send(view2, rootView, localClassName);
                                    }
                                }
                            }
                            return;
                        }
                        return;
                    } catch (Exception ignored) {
                        return;
                    }
                } catch (Throwable throwable) {
                    FensaTix.markCrashed(ActivityTracker.class, throwable);
                    return;
                }
            }
            case 5 : {
                Ticker ticker = (Ticker) target;
                Object instanceRef = Ticker.instance;
                // The ticker is only stopped here and is never restarted by this task.
                ticker.setRunning(false);
                break;
            }
            default: {
                CountDownTextView view = (CountDownTextView) target;
                Intrinsics.checkNotNullParameter("this$0", view);
                ContextStringFunction<CountDownTextView, Unit> onFinish = view.getOnFinish();
                // The finish callback is optional. When none is set, the countdown ends without
                // further action.
                if (onFinish != null) {
                    onFinish.invoke(view);
                    return;
                } else {
                    return;
                }
            }
        }
    }
}
