/*
 * Member-less interface extending Quirk; implementers add nothing beyond the type.
 */
package d1;

import androidx.camera.core.impl.Quirk;

public interface d_2 extends Quirk {}
