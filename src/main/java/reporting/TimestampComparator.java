/*
 * Comparator for sorting report view models by their timestamp.
 */
package reporting;

import java.util.Comparator;

import mt.k_2;

public final class TimestampComparator implements Comparator
{
    // Newest first; a report without a timestamp sorts before the others.
    @Override
    public final int compare(final Object o, final Object o2)
    {
        final AccountAlertsViewModel accountAlertsViewModel = (AccountAlertsViewModel)o;
        final AccountAlertsViewModel accountAlertsViewModel2 = (AccountAlertsViewModel)o2;
        k_2.g("o2", (Object)accountAlertsViewModel2);
        final Long timestamp = accountAlertsViewModel.timestamp;
        int n;
        if (timestamp == null) {
            n = -1;
        } else {
            final long longValue = timestamp;
            final Long timestamp2 = accountAlertsViewModel2.timestamp;
            // When o has a timestamp and o2 has none, the result is 1, which places o after o2.
            // This matches the rule that reports without a timestamp come first.
            n = timestamp2 == null ? 1 : k_2.k(timestamp2.longValue(), longValue);
        }
        return n;
    }
}
