package app.database2;

import o6.d0_2;
import o6.t_2;

/**
 * Removes every user_stats row. clearLocation runs it through deleteAllStatement.
 */
public final class DeleteAllUserStats extends d0_2 {
    public DeleteAllUserStats(t_2 database) {
        super(database);
    }

    @Override
    public final String b() {
        return "DELETE FROM user_stats";
    }
}
