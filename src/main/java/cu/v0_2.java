/*
 * Interface over g_2 and uv.m_2 adding an index, upper bounds, boolean flags and a narrowed n().
 */
package cu;

import java.util.List;

import rv.o1_2;

public interface v0_2 extends g_2, uv.m_2 {
    boolean K();

    o1_2 U();

    v0_2 b();

    int getIndex();

    List<rv.b0_2> getUpperBounds();

    @Override
    rv.y0_2 n();

    qv.l_2 p0();

    boolean u0();
}
