/*
 * Binds the address list layout: a FrameLayout root holding a RecyclerView and an AZSideBarView.
 * inflate builds the layout and passes it to bind. bind finds both children by id and either
 * returns the binding or throws, naming the child it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.obrevan.jiazhiquan.R;
import com.obrevan.jiazhiquan.view.AZSideBarView;

public final class FragmentAddressListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final AZSideBarView sideBar;

  private FragmentAddressListBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView list,
      @NonNull AZSideBarView sideBar) {
    this.rootView = rootView;
    this.list = list;
    this.sideBar = sideBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddressListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddressListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps root as the FrameLayout itself. attachToParent is then
    // handled separately.
    View root = inflater.inflate(R.layout.fragment_address_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddressListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The side bar is looked up first, under id bar_list, and the list second, under rv_list. So
      // if both are absent, the error names bar_list. The field names sideBar and list do not
      // match these ids.
      id = R.id.bar_list;
      AZSideBarView sideBar = rootView.findViewById(id);
      if (sideBar == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      // The constructor takes list before sideBar, which is the reverse of the lookup order above.
      return new FragmentAddressListBinding((FrameLayout) rootView, list, sideBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
