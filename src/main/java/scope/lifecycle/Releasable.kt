/*
 * Single-method contract for an object that frees what it holds when release is called.
 */
package scope.lifecycle

internal interface Releasable {
    fun release()
}
