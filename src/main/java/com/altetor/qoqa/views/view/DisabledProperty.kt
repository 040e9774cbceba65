/*
 * An observable delegate that passes each new isDisabled value to BottomButtonView after
 * assignment, which shows or hides the translucent overlay.
 */
package com.altetor.qoqa.views.view

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class DisabledProperty(
        initialValue: Boolean,
        private val view: BottomButtonView
) : ObservableProperty<Boolean>(initialValue) {

    override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
        BottomButtonView.updateDisabledView(view, newValue)
    }

}
