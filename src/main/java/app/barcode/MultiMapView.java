/*
 * Declares a map view that offers an asMap form, its entries, and a membership test on a key
 * paired with a Long value.
 */
package app.barcode;

import java.util.Map;
import java.util.Set;

public interface MultiMapView {

  Map asMap();

  Set entries();

  boolean containsEntry(Object key, Long value);
}
