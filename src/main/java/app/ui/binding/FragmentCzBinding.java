/*
 * Binds the fragment_cz layout: a FrameLayout root holding a content container, a lock panel, two
 * tab labels and a tip label. bind looks up five children in order. It either throws a
 * NullPointerException naming the first absent id or stores the views. Each tab label is stored
 * under two field names, so changes made through either name affect the same view. The inflate
 * overloads create the tree and route it through bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obrevan.jiazhiquan.R;

public final class FragmentCzBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LinearLayout lock;

  @NonNull
  public final TextView tvTab0;

  // Same view as tvTab0, under the name other callers use.
  @NonNull
  public final TextView tab0;

  @NonNull
  public final TextView tvTab1;

  // Same view as tvTab1, under the name other callers use.
  @NonNull
  public final TextView tab1;

  @NonNull
  public final TextView tip;

  /**
   * tab0 and tab1 are each assigned to two fields, so tvTab0 == tab0 and tvTab1 == tab1 always
   * hold. A listener or text set through one name is visible through the other.
   */
  private FragmentCzBinding(@NonNull FrameLayout root, @NonNull FrameLayout container,
      @NonNull LinearLayout lock, @NonNull TextView tab0, @NonNull TextView tab1,
      @NonNull TextView tip) {
    this.root = root;
    this.container = container;
    this.lock = lock;
    this.tvTab0 = tab0;
    this.tab0 = tab0;
    this.tvTab1 = tab1;
    this.tab1 = tab1;
    this.tip = tip;
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentCzBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Lookups run in the order container, lock, tab0, tab1, tip, and id tracks the current one. If
    // container and lock are found but tv_tab0 is not, id still holds R.id.tv_tab0 when the block
    // is left, and that name goes into the exception.
    missingId: {
      id = R.id.fg_container;
      FrameLayout container = rootView.findViewById(R.id.fg_container);
      if (container == null) {
        break missingId;
      }

      id = R.id.ll_lock;
      LinearLayout lock = rootView.findViewById(R.id.ll_lock);
      if (lock == null) {
        break missingId;
      }

      id = R.id.tv_tab0;
      TextView tab0 = rootView.findViewById(R.id.tv_tab0);
      if (tab0 == null) {
        break missingId;
      }

      id = R.id.tv_tab1;
      TextView tab1 = rootView.findViewById(R.id.tv_tab1);
      if (tab1 == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tip = rootView.findViewById(R.id.tv_tip);
      if (tip == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a FrameLayout.
      return new FragmentCzBinding((FrameLayout) rootView, container, lock, tab0, tab1, tip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentCzBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCzBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the new root rather than the
    // parent. Adding to parent is a separate step, and it requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_cz, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
