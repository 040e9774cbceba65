/*
 * Declares a Collection that can also return a Set of its keys.
 */
package app.barcode;

import java.util.Collection;
import java.util.Set;

public interface KeySetCollection extends Collection {
  Set keySet();
}
