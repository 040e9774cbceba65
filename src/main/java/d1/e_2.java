package d1;

import x0.s0_2;

/**
 * Declares no members; d1.a_2 adds one instance on every device.
 */
public final class e_2 implements s0_2 {}
