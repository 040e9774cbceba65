/*
 * Deletes the files of one session and throws SessionStateException unless its status is 4, 5 or
 * 6. The session file is removed for all three statuses, but the staging file only for 5 or 6.
 */
package app.interop;

public final class SessionDeleter implements Task {
    /**
     * Typed Object because the two constructors store different kinds; execute() casts it to
     * SessionStore, so only instances built with the SessionStore constructor can run.
     */
    public final Object manager;
    public final int sessionId;

    public SessionDeleter(SessionStore manager, int sessionId) {
        this.manager = manager;
        this.sessionId = sessionId;
    }

    @Override
    public final Object execute() {
        SessionStore sessionStore = (SessionStore) this.manager;
        int sessionId = this.sessionId;
        OnboardingCardState state = sessionStore.getSession(sessionId);
        PackSessionInfo info = state.info;
        int status = info.status;
        // Statuses 4, 5 and 6 are the terminal ones.
        if (!(status == 5 || status == 6 || status == 4)) {
            throw new SessionStateException(String.format("Could not safely delete session %d because it is not in a terminal state.",
                    Integer.valueOf(sessionId)), sessionId);
        }
        FileStore files = sessionStore.files;
        int sessionNumber = state.sessionNumber;
        long timestamp = info.timestamp;
        String packName = info.packName;
        if (files.sessionFile(sessionNumber, timestamp, packName).exists()) {
            FileStore.delete(files.sessionFile(sessionNumber, timestamp, packName));
        }
        // For example, status 6 removes both files, while status 4 removes only the session file
        // and keeps the staging file.
        int finalStatus = info.status;
        if ((finalStatus == 5 || finalStatus == 6) && files.stagingFile(sessionNumber, timestamp, packName).exists()) {
            FileStore.delete(files.stagingFile(sessionNumber, timestamp, packName));
        }
        return null;
    }

    public SessionDeleter(int sessionId, String manager) {
        this.sessionId = sessionId;
        this.manager = manager;
    }
}
