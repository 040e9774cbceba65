/*
 * Marker interface with no members; implementing types become Java-serializable.
 */
package ch.altetor.api.json

import java.io.Serializable

interface Aboutable : Serializable
