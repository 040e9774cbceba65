/*
 * Matches by identity like the calendar factory, but the caller supplies both types. a returns the
 * adapter when the token's field a is either type, and null otherwise.
 */
package typeadapters;

import app.json.w_2;
import app.json.x_2;

public final class ExactTypeAdapterFactory implements x_2
{

    public final Class firstType;
    public final Class secondType;
    public final w_2 adapter;

    public ExactTypeAdapterFactory(Class firstType, Class secondType, w_2 adapter)
    {
        this.firstType = firstType;
        this.secondType = secondType;
        this.adapter = adapter;
    }

    @Override
    public final <T> w_2<T> a(rj.i_2 gson, xj.a_2<T> typeToken)
    {
        return (typeToken.a == firstType || typeToken.a == secondType) ? adapter : null;
    }

    @Override
    public final String toString()
    {
        // The second type is listed before the first.
        return "Factory[type=" + secondType.getName() + "+" + firstType.getName() + ",adapter=" + adapter + "]";
    }
}
