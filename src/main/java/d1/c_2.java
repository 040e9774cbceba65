package d1;

import x0.s0_2;

/**
 * Subtype of s0_2 that adds no methods of its own.
 */
public interface c_2 extends s0_2 {}
