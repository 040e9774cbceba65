/*
 * Maps each TypeEntry's type to its ValueProvider at construction.
 */
package model;

import java.util.HashMap;
import java.util.Set;

import provider.ValueProvider;

public final class ModelRegistry {

  public final HashMap map = new HashMap<>();

  public ModelRegistry(Set<TypeEntry> typeEntries) {
    for (TypeEntry typeEntry : typeEntries) {
      // Every TypeEntry's type is DefaultModel.class, so all entries share one key, and put keeps
      // the value of the last entry iterated.
      map.put(typeEntry.type, typeEntry.value);
    }
  }

  public static final class TypeEntry {

    public final Class type = DefaultModel.class;
    public final ValueProvider value;

    public TypeEntry(ValueProvider value) {
      this.value = value;
    }
  }
}
