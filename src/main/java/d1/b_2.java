package d1;

import x0.s0_2;

/**
 * Declares no members; d1.a_2 adds it only on the listed device models.
 */
public final class b_2 implements s0_2 {}
