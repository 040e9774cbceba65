/*
 * Inflates view_component_maps_classic detached from a LinearLayout parent and requires a single
 * MapView child with the component_map ID. It throws NullPointerException with the resource name
 * when that child is absent. The constructor stores the ConstraintLayout root and the map view as
 * given.
 */
package app.binding;

import app.interop.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ch.alpsoft.qoqa.ui.R;

import com.google.android.gms.maps.MapView;

public final class ViewComponentMapsClassicBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MapView componentMap;

  public ViewComponentMapsClassicBinding(@NonNull ConstraintLayout rootView,
      @NonNull MapView componentMap) {
    this.rootView = rootView;
    this.componentMap = componentMap;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewComponentMapsClassicBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull LinearLayout parent) {
    // The false flag leaves the map layout detached from parent, and parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.view_component_maps_classic, parent, false);
    int id;
    missingId: {
      id = R.id.component_map;
      // The cast throws ClassCastException if the view under component_map is not a MapView.
      MapView componentMap = (MapView) ViewFinder.findChildViewById(root, id);
      if (componentMap == null) {
        break missingId;
      }

      return new ViewComponentMapsClassicBinding((ConstraintLayout) root, componentMap);
    }
    // With a single lookup, id can only be component_map here, so the message always names that
    // ID.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
