/*
 * Holds four read-only slots whose meaning depends on the constructor used. One constructor stores
 * a text, a title and a result callback together with a fresh lock object. The other stores four
 * consent-button strings, after passing each one with its name to mt.k_2.h.
 */
package app.core;

public final class DialogState {
    public final Object callback;
    public final Object label;
    public final Object value;
    public final Object lock;

    public DialogState(Object text, Object title, ResultCallback method) {
        lock = new Object();
        value = text;
        label = title;
        callback = method;
    }

    public static void create(Object text, Object title, ResultCallback method) {
        new DialogState(text, title, method);
    }

    public final Object getValue() {
        // Synchronizes on whatever lock holds. That is a private object from the first
        // constructor, or the save string from the second.
        synchronized (lock) {
            return value;
        }
    }

    public DialogState(String acceptAll, String denyAll, String more, String save) {
        mt.k_2.h("acceptAll", acceptAll);
        mt.k_2.h("denyAll", denyAll);
        mt.k_2.h("more", more);
        mt.k_2.h("save", save);
        // The strings fill the slots by position: acceptAll goes to callback, denyAll to value,
        // more to label and save to lock. getValue therefore returns denyAll.
        this.callback = acceptAll;
        this.value = denyAll;
        this.label = more;
        this.lock = save;
    }
}
