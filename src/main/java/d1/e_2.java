/*
 * Member-less Quirk implementation that d1.a_2 adds on every device.
 */
package d1;

import androidx.camera.core.impl.Quirk;

public final class e_2 implements Quirk {}
