// Stand-in for moshi-jsonapi (not served here): base of the HasOne/HasMany relationships.
package moe.banana.jsonapi2;

import java.io.Serializable;

public abstract class j_2<T extends Resource> implements Serializable {
    /** The relationship's meta member. */
    public JsonBuffer D;
    /** The relationship's links member. */
    public JsonBuffer E;
}
