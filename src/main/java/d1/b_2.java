/*
 * Member-less Quirk implementation that d1.a_2 adds only on matching devices.
 */
package d1;

import androidx.camera.core.impl.Quirk;

public final class b_2 implements Quirk {}
