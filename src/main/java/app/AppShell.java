/*
 * Declares no members of its own; all of its behavior is inherited from RoundMath.
 */
package app;

import app.core.RoundMath;

public final class AppShell extends RoundMath {
}
