package com.altetor.qoqa.views.fragments

// Listener that ignores the received text
class IgnoreStringEmitter : Function1<String, Unit> {
    override fun invoke(value: String) {
    }

    companion object {
        /**
         * The listener holds no state, so one shared instance is enough.
         */
        val INSTANCE: IgnoreStringEmitter = IgnoreStringEmitter()
    }
}
