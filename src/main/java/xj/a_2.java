package xj;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Objects;

import com.google.gson.internal.$Gson$Types;

/**
 * Holds a Type together with a class derived from it and a hash derived from it, all fixed at
 * construction.
 */
public final class a_2<T> {

    /**
     * b holds what $Gson$Types.canonicalize returns for the given type; a and c are derived from it once.
     */
    public final Type b;
    public final Class<? super T> a;
    public final int c;

    public a_2() {
        Type superclass = a_2.class.getGenericSuperclass();
        if (superclass instanceof Class) {
            throw new RuntimeException("Missing type parameter.");
        }
        ParameterizedType parameterized = (ParameterizedType) superclass;
        this.b = $Gson$Types.canonicalize(parameterized.getActualTypeArguments()[0]);
        this.a = (Class<? super T>) $Gson$Types.getRawType(b);
        this.c = b.hashCode();
    }

    /**
     * A null type fails at once with NullPointerException, before any derivation.
     */
    public a_2(Type type) {
        this.b = $Gson$Types.canonicalize(Objects.requireNonNull(type));
        this.a = (Class<? super T>) $Gson$Types.getRawType(b);
        this.c = b.hashCode();
    }

    @Override
    public final boolean equals(Object o) {
        // Equality goes by b alone through $Gson$Types.equals; a and c are not compared.
        return o instanceof a_2 && $Gson$Types.equals(this.b, ((a_2) o).b);
    }

    @Override
    public final int hashCode() {
        // Cached from b at construction.
        return this.c;
    }

    @Override
    public final String toString() {
        return $Gson$Types.typeToString(b);
    }
}
