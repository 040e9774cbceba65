/*
 * Holds observable search state for a screen as MutableLiveData fields that views can observe and
 * update.
 */
package app.ui.tasks;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

public final class SearchViewModel extends ViewModel {
    public final MutableLiveData<Integer> code = new MutableLiveData<>();
    /**
     * highlights and selectedIndex start with an explicit null, so new observers receive null at
     * once; code, selectedIds and text start unset and notify only after a first value is set.
     */
    public final MutableLiveData<List<Integer>> highlights = new MutableLiveData<>(null);
    public final MutableLiveData<Boolean> loading;
    public final MutableLiveData<List<Integer>> selectedIds = new MutableLiveData<>();
    public final MutableLiveData<Integer> selectedIndex = new MutableLiveData<>(null);
    public final MutableLiveData<String> text = new MutableLiveData<>();

    public SearchViewModel() {
        Boolean bool = Boolean.FALSE;
        this.loading = new MutableLiveData<>(bool);
    }
}
