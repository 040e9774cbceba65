/*
 * Groups stateless static helpers for config lookup, integer arithmetic, string building and map
 * filling, alongside a Mapper implementation.
 */
package camera.impl;

import androidx.camera.core.impl.s_2;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import mapping.Mapper;

import model.Ordinals;

import registry.Registry;

public final class MiscUtils implements Mapper {
  public static int[] allValues() {
    return Ordinals.range(8);
  }

  public static String targetName(s_2 config, String s) {
    return config.d(TargetConfig.TARGET_NAME, s);
  }

  /**
   * Multiplies before dividing, so (3, 5, 2, 1) gives 15 / 2 = 7, plus 1 is 8; an i2 of 0 throws
   * an ArithmeticException.
   */
  public static int scaleAndOffset(int i, int i1, int i2, int i3) {
    return i * i1 / i2 + i3;
  }

  public static String concat(String s, int i, String s1, int i1) {
    return new StringBuilder(s).append(i).append(s1).append(i1).toString();
  }

  public static StringBuilder builderOf(String s) {
    return new StringBuilder().append(s);
  }

  /**
   * The returned set is new and empty, with initial capacity i, and has no link to the map.
   */
  public static HashSet putAndCreateSet(HashMap map, String s, Registry.Entry entry, int i) {
    map.put(s, entry);
    return new HashSet<>(i);
  }

  public static String weightName(int i) {
    if (i == 1) {
      return "THIN";
    }
    return "null";
  }

  @Override
  public Object apply(Object input) {
    List useCases = (List) input;
    return null;
  }
}
