/*
 * Mutable pair of a Node and a Token, both initially null.
 */
package app.parse;

public final class DataHolder {
    public Node first = null;
    public Token second = null;
}
