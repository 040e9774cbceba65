/*
 * Inflates the fragment_battle layout and resolves fifteen child views, and it also exposes the
 * root a second time as container. The fifteen are three BattleCardView cards, three FrameLayout
 * rows, a SushiProductImageView, a BattleVisualTimerView, a nested ConstraintLayout and six
 * TextViews. bind checks each id in the same order as the constructor parameters and stops at the
 * first one it cannot find. Every reference is final and set once, so a binding describes one
 * inflated tree for its whole life.
 */
package com.altetor.qoqa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ch.alpsoft.qoqa.ui.R;
import com.altetor.qoqa.sushitrain.SushiProductImageView;
import com.altetor.qoqa.sushitrain.battle.BattleCardView;
import com.altetor.qoqa.sushitrain.battle.BattleVisualTimerView;

/**
 * The view binding for fragment_battle.xml: its views by id (the root is the container).
 */
public final class FragmentBattleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind performs no lookup for this field. The constructor copies the root into it, so container
   * and getRoot() return the same instance.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final BattleCardView cardPaper;

  @NonNull
  public final BattleCardView cardRock;

  @NonNull
  public final BattleCardView cardScissors;

  @NonNull
  public final FrameLayout firstRow;

  @NonNull
  public final FrameLayout secondRow;

  @NonNull
  public final FrameLayout thirdRow;

  @NonNull
  public final SushiProductImageView productImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final BattleVisualTimerView progressBar;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final TextView abandon;

  @NonNull
  public final TextView textTimer;

  /**
   * There is no container parameter, and whatever root is passed also becomes container. A binding
   * built here by hand therefore cannot give the two different views.
   */
  public FragmentBattleBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout contentLayout, @NonNull BattleCardView cardPaper, @NonNull BattleCardView cardRock, @NonNull BattleCardView cardScissors, @NonNull FrameLayout firstRow, @NonNull FrameLayout secondRow, @NonNull FrameLayout thirdRow, @NonNull SushiProductImageView productImage, @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView priceText, @NonNull BattleVisualTimerView progressBar, @NonNull TextView progressText, @NonNull TextView abandon, @NonNull TextView textTimer) {
    this.rootView = rootView;
    this.container = rootView;
    this.contentLayout = contentLayout;
    this.cardPaper = cardPaper;
    this.cardRock = cardRock;
    this.cardScissors = cardScissors;
    this.firstRow = firstRow;
    this.secondRow = secondRow;
    this.thirdRow = thirdRow;
    this.productImage = productImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.priceText = priceText;
    this.progressBar = progressBar;
    this.progressText = progressText;
    this.abandon = abandon;
    this.textTimer = textTimer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBattleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBattleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against the parent without attaching gives the root layout params suited to that
    // parent. Attaching, when requested, is a separate addView call, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_battle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBattleBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup below writes id before searching, so whichever check breaks out leaves id naming
    // that view. The fifteen checks run in declaration order, and only the first missing view is
    // reported.
    missingId: {
      id = R.id.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.cardPaper;
      BattleCardView cardPaper = ViewBindings.findChildViewById(rootView, id);
      if (cardPaper == null) {
        break missingId;
      }

      id = R.id.cardRock;
      BattleCardView cardRock = ViewBindings.findChildViewById(rootView, id);
      if (cardRock == null) {
        break missingId;
      }

      id = R.id.cardScissors;
      BattleCardView cardScissors = ViewBindings.findChildViewById(rootView, id);
      if (cardScissors == null) {
        break missingId;
      }

      id = R.id.firstRow;
      FrameLayout firstRow = ViewBindings.findChildViewById(rootView, id);
      if (firstRow == null) {
        break missingId;
      }

      id = R.id.secondRow;
      FrameLayout secondRow = ViewBindings.findChildViewById(rootView, id);
      if (secondRow == null) {
        break missingId;
      }

      id = R.id.thirdRow;
      FrameLayout thirdRow = ViewBindings.findChildViewById(rootView, id);
      if (thirdRow == null) {
        break missingId;
      }

      // findChildViewById returns a generic type that is cast on assignment. If a view with this
      // id has another class, it fails here with a ClassCastException rather than the missing-view
      // error, and the same holds for progressBar and the card views.
      id = R.id.productImage;
      SushiProductImageView productImage = ViewBindings.findChildViewById(rootView, id);
      if (productImage == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.priceText;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.progressBar;
      BattleVisualTimerView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressText;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.abandon;
      TextView abandon = ViewBindings.findChildViewById(rootView, id);
      if (abandon == null) {
        break missingId;
      }

      id = R.id.textTimer;
      TextView textTimer = ViewBindings.findChildViewById(rootView, id);
      if (textTimer == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned non-null. The root must be a
      // ConstraintLayout for the cast to succeed.
      return new FragmentBattleBinding((ConstraintLayout) rootView, contentLayout, cardPaper, cardRock, cardScissors, firstRow, secondRow, thirdRow, productImage, titleText, subtitleText, priceText, progressBar, progressText, abandon, textTimer);
    }
    // Example: if firstRow is missing, the four checks before it pass, id is R.id.firstRow when
    // the break fires, and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
