/*
 * Pops the delete-account fragment's navigation back stack and returns popBackStack's Boolean
 * result to the caller.
 */
package com.altetor.qoqa.views.fragments

import androidx.navigation.fragment.findNavController

class DeleteAccountNavAction(val deleteAccountFragment: DeleteAccountFragment) : () -> Any? {
    override fun invoke(): Any? {
        return deleteAccountFragment.findNavController().popBackStack()
    }
}
