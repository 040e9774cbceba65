/*
 * Holds three separate SingleEventLiveData holders, a loading flag and the current choice source.
 */
package app.flow;

import androidx.lifecycle.c1_2;

import app.ui5.SingleEventLiveData;

import ys.u_2;

public final class ChoiceViewModel extends c1_2 {
    public final SingleEventLiveData<u_2> eventFirst = new SingleEventLiveData<u_2>();
    public final SingleEventLiveData<u_2> eventSecond = new SingleEventLiveData<u_2>();
    public final SingleEventLiveData<u_2> eventThird = new SingleEventLiveData<u_2>();
    /**
     * These are plain mutable fields that callers read and assign directly.
     */
    public boolean loading;
    public ChoiceSource choiceSource;
}
