package app.observer;

import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.Window;
import android.view.accessibility.AccessibilityEvent;
import android.view.autofill.AutofillManager;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelStore;

import app.payment.RequestMapper;

import ch.alpsoft.qoqa.ui.R;

import lt.Function0;
import mt.Intrinsics;
import mt.Lambda;
import mt.Reflection;

/**
 * Base for screens that share one ScreenViewModel; onCreate wires every LiveData in it to an
 * observer, and its error and busy state decide whether back navigation runs.
 */
public abstract class BaseActivity extends BaseCompatActivity {
    /**
     * The view model is created on the first getValue call. androidx ViewModelLazy takes the store
     * producer second and the factory producer third, so the two providers must stay in that
     * order.
     */
    public final ViewModelLazy viewModel = new ViewModelLazy(Reflection.a(ScreenViewModel.class), new ViewModelStoreProvider(this), new ViewModelOwnerProvider(this));

    public static final class ViewModelOwnerProvider extends Lambda implements Function0 {
        public final ComponentActivity activity;

        public ViewModelOwnerProvider(ComponentActivity componentActivity) {
            super(0);
            this.activity = componentActivity;
        }

        @Override
        public final Object invoke() {
            return this.activity.d();
        }
    }

    public static final class ViewModelStoreProvider extends Lambda implements Function0 {
        public final ComponentActivity activity;

        public ViewModelStoreProvider(ComponentActivity componentActivity) {
            super(0);
            this.activity = componentActivity;
        }

        @Override
        public final Object invoke() {
            ViewModelStore viewModelStore = this.activity.z();
            // Throws if the activity returns a null store, rather than passing null to the lazy
            // holder.
            Intrinsics.g("viewModelStore", viewModelStore);
            return viewModelStore;
        }
    }

    public abstract boolean canNavigateBack();

    public final ScreenViewModel getViewModel() {
        return (ScreenViewModel) this.viewModel.getValue();
    }

    @Override
    public final boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent accessibilityEvent) {
        return false;
    }

    @Override
    public final void onBackPressed() {
        // AutofillManager exists only from API 26. Any pending autofill session is cancelled
        // before back is handled.
        if (Build.VERSION.SDK_INT >= 26) {
            AutofillManager autofillManager = (AutofillManager) getSystemService(AutofillManager.class);
            if (autofillManager != null) {
                autofillManager.cancel();
            }
        }
        // Back is ignored while an error is shown or busy is exactly TRUE; a busy value that was
        // never set does not block it.
        if (getViewModel().errorModel.e() != null || Intrinsics.c(getViewModel().busy.e(), Boolean.TRUE)) {
            return;
        }
        FragmentManager fragmentManager = s();
        Intrinsics.g("supportFragmentManager", fragmentManager);
        RequestMapper.handleBackPressed(fragmentManager, new SwitchInvoker(0, this));
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Window window = getWindow();
        if (window != null) {
            // 8192 is FLAG_SECURE, which keeps window content out of screenshots and non-secure
            // displays.
            window.addFlags(8192);
        }
        // Phones are held in portrait (1); tablets rotate freely. API 26 is skipped, because there
        // the platform rejects a fixed orientation for translucent activities.
        if (!getResources().getBoolean(R.bool.isTablet) && Build.VERSION.SDK_INT != 26) {
            setRequestedOrientation(1);
        }
        getViewModel().loading.f(this, new ObserverAction(0, this));
        getViewModel().busy.f(this, new ScreenObserver(0, this));
        getViewModel().visible.f(this, new ResultObserver(0, this));
        getViewModel().errorModel.f(this, new NavigationObserver(0, this));
        getViewModel().toolbarTitle.f(this, new ActionObserver(0, this));
        getViewModel().dismissEvent.f(this, new ScreenObserver2(0, this));
        getViewModel().retryEvent.f(this, new OrderObserver(0, this));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        Intrinsics.h("item", menuItem);
        // 16908332 is android.R.id.home. The Up button dismisses through the view model instead of
        // the default handling.
        if (menuItem.getItemId() != 16908332) {
            return super.onOptionsItemSelected(menuItem);
        }
        getViewModel().dismissEvents();
        return true;
    }

    public abstract void setUpContent();
}
