/*
 * Binds the circle-all screen layout, which holds a back image, a TypeDropFilterView, two tab
 * labels and a ViewPager. Callers either use the inflate overloads, which create the layout and
 * then bind, or call bind on an existing root. Either way each of the five child views is looked
 * up once, in field order, and kept in a public final field for the life of the binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.obrevan.jiazhiquan.R;
import com.obrevan.jiazhiquan.view.TypeDropFilterView;

public final class CircleAllBinding2 implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TypeDropFilterView tdfv;

  @NonNull
  public final TextView tvTab0;

  @NonNull
  public final TextView tvTab1;

  @NonNull
  public final ViewPager viewPager;

  private CircleAllBinding2(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull TypeDropFilterView tdfv, @NonNull TextView tvTab0, @NonNull TextView tvTab1,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tdfv = tdfv;
    this.tvTab0 = tvTab0;
    this.tvTab1 = tvTab1;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CircleAllBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CircleAllBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_circle_all, parent, false);
    // The flag is handled here rather than passed to the inflater, because inflating with attach
    // set to true would return the parent instead of the new root that bind needs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CircleAllBinding2 bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The checks run iv_back, tdfv, tv_tab0, tv_tab1, view_pager, and the first null stops the
    // scan, so a layout missing both tabs reports only tv_tab0.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tdfv;
      TypeDropFilterView tdfv = rootView.findViewById(id);
      if (tdfv == null) {
        break missingId;
      }

      id = R.id.tv_tab0;
      TextView tvTab0 = rootView.findViewById(id);
      if (tvTab0 == null) {
        break missingId;
      }

      id = R.id.tv_tab1;
      TextView tvTab1 = rootView.findViewById(id);
      if (tvTab1 == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      return new CircleAllBinding2((LinearLayout) rootView, ivBack, tdfv, tvTab0, tvTab1,
          viewPager);
    }
    // getResourceName turns the int id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
