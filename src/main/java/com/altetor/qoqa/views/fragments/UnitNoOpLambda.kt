/*
 * A shared zero-argument callback whose invoke does nothing and returns Unit.
 */
package com.altetor.qoqa.views.fragments

class UnitNoOpLambda : Function0<Unit> {
    companion object {
        val instance = UnitNoOpLambda()
    }

    override fun invoke() {
    }
}
