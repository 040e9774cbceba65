package com.altetor.qoqa.views.fragments

import androidx.compose.ui.platform.z3_2

class DeleteAccountNavAction(val deleteAccountFragment: DeleteAccountFragment) : () -> Any? {
    override fun invoke(): Any? {
        // The result of the navigation call is returned as-is to the caller.
        return z3_2.n(deleteAccountFragment).o()
    }
}
