package com.altetor.qoqa.views.view

import pt.a_2
import tt.k_2

class ProgressProperty(
        initialValue: Boolean,
        private val view: BottomButtonView
) : a_2<Boolean>(initialValue) {

    /**
     * Only the new value is used. Every assignment to inProgress reapplies the progress state.
     */
    override fun a(oldValue: Boolean, newValue: Boolean, property: k_2<*>) {
        BottomButtonView.updateProgressShow(view, newValue)
    }

}
