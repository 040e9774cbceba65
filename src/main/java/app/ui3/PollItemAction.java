/*
 * RxJava Action that, when run, rebinds one poll row to its item using the owner's component and
 * then calls bindItems on the owner.
 */
package app.ui3;

import ch.altetor.api.json.PollComponent;

public final class PollItemAction implements io.reactivex.functions.Action {
    public final ComponentPollView.PollItemView callback;
    public final ComponentPollView owner;
    public final PollComponent.Item item;

    public PollItemAction(PollComponent.Item item2, ComponentPollView.PollItemView pollItemView, ComponentPollView componentPollView) {
        this.callback = pollItemView;
        this.owner = componentPollView;
        this.item = item2;
    }

    @Override
    public final void run() {
        ComponentPollView.PollItemView pollItemView = this.callback;
        ComponentPollView componentPollView = this.owner;
        PollComponent.Item item2 = this.item;
        // componentPollView.component is read when run executes, so the row is bound to the poll
        // state at that moment, not the state when the action was built.
        pollItemView.bind(componentPollView.component, item2);
        // The other rows too: the votes left decide whether their buttons stay enabled.
        componentPollView.bindItems();
    }
}
