/*
 * Returns its single adapter only when the token's field a is exactly Calendar or
 * GregorianCalendar, compared with ==. Every other type gets null, including other Calendar
 * subclasses.
 */
package typeadapters;

import java.util.Calendar;
import java.util.GregorianCalendar;

import app.json.w_2;
import app.json.x_2;

public final class CalendarAdapterFactory implements x_2
{

    public final Class calendarType;
    public final Class gregorianType;
    public final w_2 adapter;

    {
        calendarType = Calendar.class;
        gregorianType = GregorianCalendar.class;
    }

    public CalendarAdapterFactory(BuiltinAdapters$CalendarAdapter adapter)
    {
        this.adapter = adapter;
    }

    @Override
    public final <T> w_2<T> a(rj.i_2 gson, xj.a_2<T> typeToken)
    {
        return (typeToken.a == calendarType || typeToken.a == gregorianType) ? adapter : null;
    }

    @Override
    public final String toString()
    {
        return "Factory[type=" + calendarType.getName() + "+" + gregorianType.getName() + ",adapter=" + adapter + "]";
    }
}
