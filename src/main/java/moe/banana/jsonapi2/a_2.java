/*
 * Holds one shared, immutable, empty set of annotations.
 */
package moe.banana.jsonapi2;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.Set;

public final class a_2 {
    public static final Set<Annotation> a = Collections.emptySet();
}
