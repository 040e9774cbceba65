/*
 * Read-only key and value pair, declared Serializable, holding a CollectionView as its value. The
 * final fields fix both at construction, and setValue always throws UnsupportedOperationException.
 */
package xe;

import java.io.Serializable;

import app.barcode.CollectionView;

public final class s0_2 extends b0_2 implements Serializable {

  public final Object key;
  public final Object value;

  public s0_2(Object key, CollectionView value) {
    this.key = key;
    this.value = value;
  }

  @Override
  public Object getKey() {
    return key;
  }

  @Override
  public Object getValue() {
    return value;
  }

  @Override
  public Object setValue(Object newValue) {
    throw new UnsupportedOperationException();
  }
}
