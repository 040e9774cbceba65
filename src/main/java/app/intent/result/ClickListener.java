/*
 * Routes a view click to one of several screens, chosen by the kind given at construction. The
 * target is cast to the type that kind expects, so the caller must pair kind and target correctly.
 * Kinds 0 to 5 forward to a view model or fragment action. Every other kind opens a sort popup
 * menu for a UCSecondLayerHeader.
 */
package app.intent.result;

import app.interop.q2_2;

import android.view.View;

import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.appcompat.widget.PopupMenu;
import androidx.compose.ui.platform.o0_2;
import androidx.compose.ui.platform.z3_2;

import app.battle.BattleViewModel;
import app.camera.internal.HeaderMenuListener;
import app.header.HeaderViewModel;
import app.ui.content.SortOption;
import app.ui.content.SortOptions;
import app.viewmodel2.CustomerServiceViewModel;
import app.viewmodel2.SearchOrderCoroutine;

import com.altetor.qoqa.sushitrain.SushiFragment;
import com.altetor.qoqa.sushitrain.battle.BattleFragment;
import com.altetor.qoqa.views.fragments.CommentsFragment;
import com.altetor.qoqa.views.fragments.NeedAuthenticationFragment;
import com.altetor.qoqa.views.fragments.SupportSearchOrdersFragment;
import com.usercentrics.sdk.ui.secondLayer.component.header.UCSecondLayerHeader;

import java.util.List;

public final class ClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ((LogoViewModel) this.target).onButtonClicked();
                return;
            case 1:
                z3_2.n((SushiFragment) this.target).o();
                return;
            case 2: {
                BattleViewModel battleViewModel = ((BattleFragment) this.target).battleViewModel;
                battleViewModel.onButtonClicked();
                return;
            }
            case 3:
                ((CommentsFragment) this.target).onButtonClicked();
                return;
            case 4:
                ((NeedAuthenticationFragment) this.target).getViewModel().onButtonClicked();
                return;
            case 5: {
                CustomerServiceViewModel viewModel = ((SupportSearchOrdersFragment) this.target).getViewModel();
                // Either query value may be null, and a null string from bw.r_2.C0 is possible
                // too. Each such case becomes an empty string, so the coroutine always gets two
                // non-null strings.
                String firstValue = viewModel.firstQuery.e();
                String secondQuery = "";
                String firstQuery;
                if (firstValue == null || (firstQuery = bw.r_2.C0(firstValue).toString()) == null) {
                    firstQuery = "";
                }
                String secondValue = viewModel.secondQuery.e();
                if (secondValue != null) {
                    String trimmed = bw.r_2.C0(secondValue).toString();
                    if (trimmed != null) {
                        secondQuery = trimmed;
                    }
                }
                // Nothing runs here directly: a SearchOrderCoroutine holding the view model and
                // both strings is passed to dw.f_2.d together with q2_2.Q(viewModel).
                dw.f_2.d(q2_2.Q(viewModel), null, 0, new SearchOrderCoroutine(viewModel, firstQuery, secondQuery, null), 3);
                return;
            }
            default: {
                UCSecondLayerHeader header = (UCSecondLayerHeader) this.target;
                HeaderViewModel headerViewModel = header.j0;
                SortOptions sortOptions = headerViewModel.getOptions();
                // The popup is anchored to the clicked view, and its listener is a
                // HeaderMenuListener of kind 8 bound to this header.
                PopupMenu popupMenu = new PopupMenu(header.getContext(), view);
                popupMenu.c = new HeaderMenuListener(8, header);
                // With no SortOptions, or a null option list, the menu is shown with no items.
                if (sortOptions != null) {
                    List<SortOption> options = sortOptions.options;
                    if (options != null) {
                        int index = 0;
                        for (Object item : options) {
                            int nextIndex = index + 1;
                            if (index < 0) {
                                o0_2.G();
                                throw null;
                            }
                            SortOption option = (SortOption) item;
                            // Each option becomes an item whose id is its list position, so
                            // options A, B, C get ids 0, 1, 2 and an id identifies an option only
                            // by this order. sortOptions.selected is dereferenced for every
                            // option, so a non-empty list needs a selected value.
                            androidx.appcompat.view.menu.h_2 menuItem = popupMenu.a.a(0, index, 0, option.title);
                            // Mark the currently selected option
                            if (mt.k_2.c(sortOptions.selected.id, option.id)) {
                                menuItem.setCheckable(true);
                                menuItem.setChecked(true);
                            }
                            index = nextIndex;
                        }
                    }
                }
                MenuPopupHelper popupHelper = popupMenu.b;
                boolean shown = false;
                // If the helper's b() reports true, nothing more is done. Otherwise d(0, 0, false,
                // false) runs only when field f is set, and with f null the click ends in
                // IllegalStateException.
                if (!popupHelper.b()) {
                    if (popupHelper.f != null) {
                        popupHelper.d(0, 0, false, false);
                        shown = true;
                    }
                } else {
                    shown = true;
                }
                if (!shown) {
                    throw new IllegalStateException("MenuPopupHelper cannot be used without an anchor");
                }
                return;
            }
        }
    }
}
