package d1;

import x0.s0_2;

/**
 * Subtype of s0_2 that declares no members beyond the parent.
 */
public interface d_2 extends s0_2 {}
