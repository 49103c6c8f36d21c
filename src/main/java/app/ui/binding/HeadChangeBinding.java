/*
 * Binds the activity_head_change layout: bind resolves two FrameLayout pickers, a default-head
 * row, a RecyclerView and an included view under R.id.head, which it hands to HeadBinding.bind so
 * the nested binding is stored in the head field. The root LinearLayout is stored twice, as
 * rootView and as container. Lookups run in a fixed order and the first missing ID ends bind with
 * a NullPointerException naming it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.obrevan.jiazhiquan.R;

public final class HeadChangeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flSelectCamera;

  @NonNull
  public final FrameLayout flSelectImg;

  /**
   * Holds the result of HeadBinding.bind on the view found under R.id.head, not the raw view.
   */
  @NonNull
  public final HeadBinding head;

  @NonNull
  public final LinearLayout llDefaultHead;

  /**
   * Same object as rootView; it comes from casting the root, not from an ID lookup.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RecyclerView rvList;

  private HeadChangeBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flSelectCamera,
      @NonNull FrameLayout flSelectImg, @NonNull HeadBinding head,
      @NonNull LinearLayout llDefaultHead, @NonNull LinearLayout container,
      @NonNull RecyclerView rvList) {
    this.rootView = rootView;
    this.flSelectCamera = flSelectCamera;
    this.flSelectImg = flSelectImg;
    this.head = head;
    this.llDefaultHead = llDefaultHead;
    this.container = container;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeadChangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeadChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_head_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeadChangeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.fl_select_camera;
      FrameLayout flSelectCamera = (FrameLayout) rootView.findViewById(id);
      if (flSelectCamera == null) {
        break missingId;
      }

      id = R.id.fl_select_img;
      FrameLayout flSelectImg = (FrameLayout) rootView.findViewById(id);
      if (flSelectImg == null) {
        break missingId;
      }

      id = R.id.head;
      // Found as a plain View and passed whole to HeadBinding.bind below; the null check comes
      // first so a missing include is reported by this method's own message.
      View head = rootView.findViewById(id);
      if (head == null) {
        break missingId;
      }
      HeadBinding headBinding = HeadBinding.bind(head);

      id = R.id.ll_default_head;
      LinearLayout llDefaultHead = (LinearLayout) rootView.findViewById(id);
      if (llDefaultHead == null) {
        break missingId;
      }

      // No lookup and no null check are needed here, so a missing view can never be reported for
      // container; id still holds R.id.ll_default_head until the next step sets it.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.rv_list;
      RecyclerView rvList = (RecyclerView) rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }

      return new HeadChangeBinding((LinearLayout) rootView, flSelectCamera, flSelectImg, headBinding,
          llDefaultHead, container, rvList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
