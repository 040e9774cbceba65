/*
 * Inflates view_component_maps_lite without attaching it to the LinearLayout parent, then requires
 * one MapView child with the component_map ID. When that child is missing, it throws
 * NullPointerException with the resource name. The root must be a ConstraintLayout for the final
 * cast.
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

public final class ViewComponentMapsLiteBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MapView componentMap;

  public ViewComponentMapsLiteBinding(@NonNull ConstraintLayout rootView,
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
  public static ViewComponentMapsLiteBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull LinearLayout parent) {
    // The parent is only used for layout params here. The new view stays detached because of the
    // false flag.
    View root = inflater.inflate(R.layout.view_component_maps_lite, parent, false);
    int id;
    missingId: {
      id = R.id.component_map;
      // Uses the same component_map ID as the classic map layout. It is resolved within this
      // layout's own root.
      MapView componentMap = (MapView) ViewFinder.findChildViewById(root, id);
      if (componentMap == null) {
        break missingId;
      }

      return new ViewComponentMapsLiteBinding((ConstraintLayout) root, componentMap);
    }
    // Only one lookup exists, so a failure here always reports the component_map resource name.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
