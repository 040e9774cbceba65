/*
 * Interface over a_2 exposing an rv.b0_2 and narrowing c_5() to j_2.
 */
package cu;

public interface y0_2 extends a_2 {
    rv.b0_2 a();

    @Override
    j_2 c_5();
}
