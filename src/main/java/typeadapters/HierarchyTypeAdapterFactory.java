/*
 * Serves one adapter for a base type and every subtype of it, wrapping the adapter so each value
 * read is checked against the requested type. a returns null when the requested raw type is not
 * assignable to the base type.
 */
package typeadapters;

import com.google.gson.JsonSyntaxException;

import java.io.IOException;

import app.json.w_2;
import app.json.x_2;

public final class HierarchyTypeAdapterFactory implements x_2
{

    public final Class baseType;
    public final w_2 adapter;

    public HierarchyTypeAdapterFactory(Class baseType, w_2 adapter)
    {
        this.baseType = baseType;
        this.adapter = adapter;
    }

    @Override
    @SuppressWarnings({"unchecked"})
    public final <T2> w_2<T2> a(rj.i_2 gson, xj.a_2<T2> type)
    {
        final Class<?> rawType = type.a;
        return !baseType.isAssignableFrom(rawType) ? null : (w_2<T2>) new w_2<T2>()
        {
            @Override
            @SuppressWarnings({"unchecked"})
            public final T2 a(yj.a_2 reader) throws IOException
            {
                final Object value = adapter.a(reader);
                // A null value passes through. A non-null value of a different class throws
                // JsonSyntaxException, whose message ends with reader.C(). Example: with a base of
                // Number and a request for Integer, an adapter that yields a Long fails here.
                if (value != null && !rawType.isInstance(value))
                    throw new JsonSyntaxException("Expected a " + rawType.getName() + " but was " + value.getClass().getName() + "; at path " + reader.C());
                return (T2) value;
            }
        };
    }

    @Override
    public final String toString()
    {
        return "Factory[typeHierarchy=" + baseType.getName() + ",adapter=" + adapter + "]";
    }
}
