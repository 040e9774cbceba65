/*
 * Shared function object that returns the given Universe unchanged.
 */
package app.screens

import ch.altetor.api.json.Universe

object UniverseIdentity : Function1<Universe, Universe> {
    override fun invoke(universe: Universe): Universe {
        return universe
    }
}
