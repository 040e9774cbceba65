package app.observer;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.text.StringBuilderUtil;
import app.ui5.SingleEventLiveData;

import mt.Intrinsics;
import ys.Unit;

/**
 * Screen state observed by BaseActivity. A non-null errorModel or a TRUE busy value blocks back
 * navigation there.
 */
public final class ScreenViewModel extends ViewModel {
    public app.flow.ChoiceSource navigator;
    public final MutableLiveData<Boolean> loading = new MutableLiveData<>();
    public final MutableLiveData<Boolean> busy = new MutableLiveData<>();
    public final MutableLiveData<Boolean> visible = new MutableLiveData<>();
    public final MutableLiveData<ErrorModel> errorModel = new MutableLiveData<>();
    public final MutableLiveData<ToolbarTitleModel> toolbarTitle = new MutableLiveData<>();
    /**
     * dismissEvent and retryEvent are single events, not state; the payload is always null.
     */
    public final SingleEventLiveData<Unit> dismissEvent = new SingleEventLiveData<>();
    public final SingleEventLiveData<Unit> retryEvent = new SingleEventLiveData<>();

    public static final class ToolbarTitleModel {
        public final String contentDescription;
        public final boolean centered;
        public final CharSequence title;

        public ToolbarTitleModel(CharSequence charSequence, boolean centered, String str) {
            Intrinsics.h("title", charSequence);
            this.title = charSequence;
            this.centered = centered;
            this.contentDescription = str;
        }

        /**
         * contentDescription may be null and is compared null-safely; title is never null.
         */
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ToolbarTitleModel)) {
                return false;
            }
            ToolbarTitleModel toolbarTitleModel = (ToolbarTitleModel) other;
            if (!Intrinsics.c(this.title, toolbarTitleModel.title) || this.centered != toolbarTitleModel.centered || !Intrinsics.c(this.contentDescription, toolbarTitleModel.contentDescription)) {
                return false;
            }
            return true;
        }

        /**
         * Computes 31*(31*title + centered) + description. For example, title hash 1, centered
         * true and no description gives (31 + 1) * 31 + 0 = 992.
         */
        public final int hashCode() {
            int descriptionHash;
            int titleHash = this.title.hashCode() * 31;
            int centeredHash = this.centered ? 1 : 0;
            if (centeredHash != 0) {
                centeredHash = 1;
            }
            int result = (titleHash + centeredHash) * 31;
            String str = this.contentDescription;
            if (str == null) {
                descriptionHash = 0;
            } else {
                descriptionHash = str.hashCode();
            }
            return result + descriptionHash;
        }

        public final String toString() {
            StringBuilder sb2 = new StringBuilder("ToolbarTitleModel(title=");
            sb2.append((Object) this.title);
            sb2.append(", centered=");
            sb2.append(this.centered);
            sb2.append(", contentDescription=");
            return StringBuilderUtil.appendAndClose(sb2, this.contentDescription, ')');
        }
    }

    // The bits of mask select which optional arguments take their default values.
    public static void showToolbarTitle(ScreenViewModel screenViewModel, CharSequence charSequence, String str, int mask) {
        // centered comes only from bit 2; there is no centered argument. With mask 6, centered is
        // true and str is dropped.
        boolean centered = (mask & 2) != 0;
        String description = (mask & 4) != 0 ? null : str;
        Intrinsics.h("title", charSequence);
        screenViewModel.toolbarTitle.l(new ToolbarTitleModel(charSequence, centered, description));
    }

    /**
     * Null means no error, which lets back navigation run again.
     */
    public final void clearError() {
        this.errorModel.l(null);
    }

    public final void showError(ErrorModel errorModel) {
        Intrinsics.h("errorModel", errorModel);
        this.errorModel.l(errorModel);
    }

    /**
     * Only the emission matters; null is the payload.
     */
    public final void dismissEvents() {
        this.dismissEvent.l(null);
    }

    /**
     * True blocks back navigation in BaseActivity until it is set false.
     */
    public final void setBusy(boolean z5) {
        this.busy.l(Boolean.valueOf(z5));
    }
}
