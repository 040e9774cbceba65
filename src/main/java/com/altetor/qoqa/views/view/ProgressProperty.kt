/*
 * An observable delegate that passes each new inProgress value to BottomButtonView after
 * assignment, which swaps the label and spinner and toggles whether the view is enabled.
 */
package com.altetor.qoqa.views.view

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class ProgressProperty(
        initialValue: Boolean,
        private val view: BottomButtonView
) : ObservableProperty<Boolean>(initialValue) {

    override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
        BottomButtonView.updateProgressShow(view, newValue)
    }

}
