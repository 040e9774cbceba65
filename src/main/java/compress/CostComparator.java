/*
 * Orders PathState candidates by ascending cost, so the cheapest bit count comes first.
 */
package compress;

import java.util.Comparator;

public final class CostComparator implements Comparator {
  @Override
  public final int compare(Object a, Object b) {
    PathState first = (PathState) a;
    PathState second = (PathState) b;
    return first.cost - second.cost;
  }
}
