/*
 * Inflates the fragment_cashback layout and resolves thirteen child views into final fields. They
 * are a Toolbar, two nested ConstraintLayouts, an ImageView, seven TextViews, a ProgressBar and a
 * RecyclerView. Both inflate overloads feed bind, which does the lookups in field order and builds
 * the binding only when none is missing. The returned object just hands back those references and
 * the root.
 */
package com.altetor.qoqa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ch.alpsoft.qoqa.ui.R;

/**
 * The view binding for fragment_cashback.xml: its views by id.
 */
public final class FragmentCashbackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cashbackConstraintLayout;

  @NonNull
  public final Toolbar cashbackToolbar;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView descriptionLink;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ImageView helpToolbar;

  @NonNull
  public final TextView informationText;

  @NonNull
  public final TextView soldAmout;

  @NonNull
  public final TextView soldTitle;

  @NonNull
  public final TextView soldValidity;

  @NonNull
  public final TextView transactionTitle;

  @NonNull
  public final ProgressBar transactionsLoading;

  @NonNull
  public final RecyclerView transactionsList;

  public FragmentCashbackBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout cashbackConstraintLayout, @NonNull Toolbar cashbackToolbar, @NonNull TextView description, @NonNull TextView descriptionLink, @NonNull ConstraintLayout headerLayout, @NonNull ImageView helpToolbar, @NonNull TextView informationText, @NonNull TextView soldAmout, @NonNull TextView soldTitle, @NonNull TextView soldValidity, @NonNull TextView transactionTitle, @NonNull ProgressBar transactionsLoading, @NonNull RecyclerView transactionsList) {
    this.rootView = rootView;
    this.cashbackConstraintLayout = cashbackConstraintLayout;
    this.cashbackToolbar = cashbackToolbar;
    this.description = description;
    this.descriptionLink = descriptionLink;
    this.headerLayout = headerLayout;
    this.helpToolbar = helpToolbar;
    this.informationText = informationText;
    this.soldAmout = soldAmout;
    this.soldTitle = soldTitle;
    this.soldValidity = soldValidity;
    this.transactionTitle = transactionTitle;
    this.transactionsLoading = transactionsLoading;
    this.transactionsList = transactionsList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCashbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCashbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // A parent, when given, only shapes the root's layout params here. Nothing is attached until
    // the addView below, which runs only when attachToParent is true and therefore needs a parent.
    View root = inflater.inflate(R.layout.fragment_cashback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCashbackBinding bind(@NonNull View rootView) {
    // The lookup order matters only for the error: with several views missing, the exception names
    // the first in this sequence.
    int id;
    missingId: {
      id = R.id.cashback_constraint_layout;
      ConstraintLayout cashbackConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (cashbackConstraintLayout == null) {
        break missingId;
      }

      id = R.id.cashback_toolbar;
      Toolbar cashbackToolbar = ViewBindings.findChildViewById(rootView, id);
      if (cashbackToolbar == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.description_link;
      TextView descriptionLink = ViewBindings.findChildViewById(rootView, id);
      if (descriptionLink == null) {
        break missingId;
      }

      id = R.id.header_layout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.help_toolbar;
      ImageView helpToolbar = ViewBindings.findChildViewById(rootView, id);
      if (helpToolbar == null) {
        break missingId;
      }

      id = R.id.information_text;
      TextView informationText = ViewBindings.findChildViewById(rootView, id);
      if (informationText == null) {
        break missingId;
      }

      // R.id.sold_amout must exist in the generated resources for this line to compile, so the
      // layout id and this reference must change together.
      id = R.id.sold_amout;
      TextView soldAmout = ViewBindings.findChildViewById(rootView, id);
      if (soldAmout == null) {
        break missingId;
      }

      id = R.id.sold_title;
      TextView soldTitle = ViewBindings.findChildViewById(rootView, id);
      if (soldTitle == null) {
        break missingId;
      }

      id = R.id.sold_validity;
      TextView soldValidity = ViewBindings.findChildViewById(rootView, id);
      if (soldValidity == null) {
        break missingId;
      }

      id = R.id.transaction_title;
      TextView transactionTitle = ViewBindings.findChildViewById(rootView, id);
      if (transactionTitle == null) {
        break missingId;
      }

      // transactionsLoading and transactionsList are typed ProgressBar and RecyclerView. A view
      // with the right id but another class fails at the assignment with a ClassCastException, not
      // with the missing-view message.
      id = R.id.transactions_loading;
      ProgressBar transactionsLoading = ViewBindings.findChildViewById(rootView, id);
      if (transactionsLoading == null) {
        break missingId;
      }

      id = R.id.transactions_list;
      RecyclerView transactionsList = ViewBindings.findChildViewById(rootView, id);
      if (transactionsList == null) {
        break missingId;
      }

      // All thirteen references are non-null at this point. The root is cast to ConstraintLayout,
      // which must be the layout's root type.
      return new FragmentCashbackBinding((ConstraintLayout) rootView, cashbackConstraintLayout, cashbackToolbar, description, descriptionLink, headerLayout, helpToolbar, informationText, soldAmout, soldTitle, soldValidity, transactionTitle, transactionsLoading, transactionsList);
    }
    // Example: if only help_toolbar is missing, the first five checks pass and id holds
    // R.id.help_toolbar. getResourceName then turns it into a package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
