package com.altetor.qoqa.views.view

import pt.a_2
import tt.k_2

class DisabledProperty(
        initialValue: Boolean,
        private val view: BottomButtonView
) : a_2<Boolean>(initialValue) {

    /**
     * Only the new value is used. Every assignment to isDisabled reapplies the overlay.
     */
    override fun a(oldValue: Boolean, newValue: Boolean, property: k_2<*>) {
        BottomButtonView.updateDisabledView(view, newValue)
    }

}
