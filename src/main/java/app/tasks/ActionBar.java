package app.tasks;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.ViewGroup;

import androidx.appcompat.view.ActionMode;

import app.interop.ViewFinder;

/**
 * Optional features default to off: false, null or no-op unless a subclass overrides them.
 */
public abstract class ActionBar {

    public static class ActionBarLayoutParams extends ViewGroup.MarginLayoutParams {
        public int gravity = 0;

        public ActionBarLayoutParams(Context context, AttributeSet attributeSet) {
            super(context, attributeSet);
            // Gravity comes from the first entry of LAYOUT_ATTRS and defaults to 0. The typed
            // array is recycled after the read.
            TypedArray typedArray = context.obtainStyledAttributes(attributeSet, ViewFinder.LAYOUT_ATTRS);
            this.gravity = typedArray.getInt(0, 0);
            typedArray.recycle();
        }

        public ActionBarLayoutParams() {
            // -2 is WRAP_CONTENT for both sizes. 8388627 is Gravity.START (8388611) |
            // CENTER_VERTICAL (16).
            super(-2, -2);
            this.gravity = 8388627;
        }

        /**
         * Plain layout params carry no gravity, so it stays 0.
         */
        public ActionBarLayoutParams(ViewGroup.LayoutParams layoutParams) {
            super(layoutParams);
        }

        /**
         * Copies margins and gravity.
         */
        public ActionBarLayoutParams(ActionBarLayoutParams actionBarLayoutParams) {
            super((ViewGroup.MarginLayoutParams) actionBarLayoutParams);
            this.gravity = actionBarLayoutParams.gravity;
        }
    }

    public interface OnMenuVisibilityListener {
        void onMenuVisibilityChanged();
    }

    public abstract void dismissPopups();

    public abstract int getDisplayOptions();

    public abstract Context getThemedContext();

    public abstract boolean hasExpandedActionView();

    public boolean isOverflowVisible() {
        return false;
    }

    public boolean isShowing() {
        return false;
    }

    public void onDestroyed() {
    }

    public abstract boolean performShortcut(int i4, KeyEvent keyEvent);

    public abstract void refresh();

    public abstract void setDisplayShowTitleEnabled(boolean z5);

    public abstract void setElevation(boolean z5);

    public abstract void setHomeButtonEnabled(boolean z5);

    public abstract void setShowHomeEnabled(boolean z5);

    /**
     * Returns null, meaning no action mode is started unless overridden.
     */
    public ActionMode startActionMode(LambdaImpl.ActionModeCallback callback) {
        return null;
    }

    public boolean collapseActionView() {
        return false;
    }

    public boolean onKeyShortcut(KeyEvent keyEvent) {
        return false;
    }

    public abstract void setSubtitle(CharSequence charSequence);
}
