/*
 * Interface joining k_2 and n_2 with three flags, a q_2 g() and z_2 o().
 */
package cu;

public interface y_2 extends k_2, n_2 {
    boolean A();

    boolean M0();

    boolean R();

    @Override
    q_2 g();

    z_2 o();
}
