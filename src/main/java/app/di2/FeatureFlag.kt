/*
 * Declares one readable and writable boolean, isEnabled, that implementations must expose.
 */
package app.di2

interface FeatureFlag {
    var isEnabled: Boolean
}
