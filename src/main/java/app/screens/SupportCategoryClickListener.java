/*
 * Routes a support main category click to one of two screens. It goes to order selection when the
 * category needs an order choice, and otherwise goes straight to the SOS screen. Both carry the
 * category type.
 */
package app.screens;

import android.view.View;

import ch.altetor.api.json.CustomerServiceCategory;
import ch.altetor.api.json.CustomerServiceMainCategory;

import com.altetor.qoqa.views.fragments.SupportFragment;

import app.payment.RequestMapper;

/**
 * Main category listener in the support screen.
 */
public final class SupportCategoryClickListener implements View.OnClickListener {
    public final CustomerServiceMainCategory category;
    public final CustomerServiceCategory.Type type;
    public final SupportFragment fragment;

    public SupportCategoryClickListener(CustomerServiceMainCategory category, CustomerServiceCategory.Type type, SupportFragment fragment) {
        this.category = category;
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        CustomerServiceMainCategory mainCategory = this.category;
        SupportFragment fragment = this.fragment;
        // A null needOrderChoice counts as false, so a category without the flag skips order
        // selection.
        boolean orderChoice = Boolean.TRUE.equals(mainCategory.getNeedOrderChoice());

        if (orderChoice) {
            SupportChooseOrderAction2 args = new SupportChooseOrderAction2(type);
            RequestMapper.navigate(androidx.navigation.fragment.NavHostFragment.findNavController(fragment), args);
        } else {
            // Only the type is known on this path, so the other eight arguments start as null.
            SupportSosActionArgs args = new SupportSosActionArgs(type, null, null, null, null, null, null, null, null);
            RequestMapper.navigate(androidx.navigation.fragment.NavHostFragment.findNavController(fragment), args);
        }

    }
}
