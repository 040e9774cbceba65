/*
 * Supplies a fragment's arguments Bundle when invoked, and throws IllegalStateException instead of
 * returning null when no arguments were set.
 */
package com.altetor.qoqa.views.fragments

import android.os.Bundle
import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

class ArgumentsProvider(val fragment: Fragment) : Lambda<Bundle>(0), () -> Bundle {

    override fun invoke(): Bundle =
        fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
}
