/*
 * Completes one pack. It looks up the pack's card state under the store's lock and logs when the
 * pack is missing or already has status 4, 5 or 6. It then deletes the session file if present and
 * sets the state's status to 4.
 */
package app.interop;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import app.core.i8_2;

public final class PackCompleter implements Task {
    public final SessionStore manager;
    public final String packName;
    public final int sessionNumber;
    public final long timestamp;

    public PackCompleter(SessionStore sessionStore, String packName, int sessionNumber, long timestamp) {
        this.manager = sessionStore;
        this.packName = packName;
        this.sessionNumber = sessionNumber;
        this.timestamp = timestamp;
    }

    @Override
    public final Object execute() {
        SessionStore sessionStore = this.manager;
        String str = this.packName;
        List packNames = Arrays.asList(str);
        // The lookup takes a one-element list and yields a Map read with get(str), so a pack with
        // no entry gives null here.
        OnboardingCardState onboardingCardState = (OnboardingCardState) ((Map) sessionStore.runLocked(new i8_2(sessionStore, packNames))).get(str);
        if (onboardingCardState != null) {
            int status = onboardingCardState.info.status;
            if (status == 5 || status == 6 || status == 4) {
                SessionStore.log.h0(String.format("Could not find pack %s while trying to complete it", str));
            }
        } else {
            SessionStore.log.h0(String.format("Could not find pack %s while trying to complete it", str));
        }
        FileStore files = sessionStore.files;
        // The file is located with the sessionNumber and timestamp given to the constructor, not
        // values read from the state.
        int sessionNumber = this.sessionNumber;
        long timestamp = this.timestamp;
        if (files.sessionFile(sessionNumber, timestamp, str).exists()) {
            FileStore.delete(files.sessionFile(sessionNumber, timestamp, str));
        }
        if (onboardingCardState != null) {
            onboardingCardState.info.status = 4;
        }
        return null;
    }
}
