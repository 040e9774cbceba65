/*
 * Minimal contract for anything that carries an integer id.
 */
package tcf.decision

interface IdentifiedItem {

    val id: Int
}
