package com.altetor.qoqa.databinding

import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/**
 * The view binding for fragment_modal.xml, filled by its view, which looks the views up itself.
 */
class ModalBinding(
    private val rootView: ConstraintLayout,
    val modalContent: TextView,
    val modalToolbar: Toolbar,
) : ViewBinding {

    override fun getRoot(): ConstraintLayout = rootView
}
