/*
 * Callback that converts coordinates.a() with e4.i_2.b and stores the result in coordinatesState.
 */
package com.altetor.qoqa.views.fragments

import d2.k1
import i3.o_2
import kotlin.jvm.internal.Lambda

class UpdateCoordinatesLambda(private val coordinatesState: k1<Int>) : Lambda<Unit>(1), (o_2) -> Unit {
    override fun invoke(coordinates: o_2) {
        coordinatesState.setValue(e4.i_2.b(coordinates.a()))
    }
}
