/*
 * Holds direct references to the views of the profile editing screen, whose root is a
 * LinearLayout: an edit field, a header section, a word-count text and a save text. Both inflate
 * methods end in bind. bind looks up every child once by id and builds the object, and it throws
 * if any child is absent. After that the fields stay fixed and no view is looked up again.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obrevan.jiazhiquan.R;
import com.obrevan.jiazhiquan.widget.MEditText;

public final class ActivityMyProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MEditText etProfile;

  @NonNull
  public final HeadBinding head;

  @NonNull
  public final TextView tvNumberOfWords;

  @NonNull
  public final TextView tvSave;

  private ActivityMyProfileBinding(@NonNull LinearLayout rootView, @NonNull MEditText etProfile,
      @NonNull HeadBinding head, @NonNull TextView tvNumberOfWords, @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.etProfile = etProfile;
    this.head = head;
    this.tvNumberOfWords = tvNumberOfWords;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can apply its layout params, but attach is always
    // false. That way the call returns the layout's own root and not the parent, which bind needs.
    // When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_my_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyProfileBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching, so breaking out of this block leaves id naming the first
    // view that was not found. Lookups run in the order written and stop at the first miss.
    missingId: {
      id = R.id.et_profile;
      MEditText etProfile = rootView.findViewById(id);
      if (etProfile == null) {
        break missingId;
      }

      id = R.id.head;
      View head = rootView.findViewById(id);
      if (head == null) {
        break missingId;
      }
      // The header is found as a plain View and wrapped by HeadBinding.bind, so callers reach its
      // children through the nested binding.
      HeadBinding binding_head = HeadBinding.bind(head);

      id = R.id.tv_number_of_words;
      TextView tvNumberOfWords = rootView.findViewById(id);
      if (tvNumberOfWords == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = rootView.findViewById(id);
      if (tvSave == null) {
        break missingId;
      }

      // This cast assumes the inflated root is a LinearLayout; any other root type fails here with
      // ClassCastException.
      return new ActivityMyProfileBinding((LinearLayout) rootView, etProfile, binding_head,
          tvNumberOfWords, tvSave);
    }
    // This line is reached only after a break. For example, if tv_save is absent, the exception
    // message ends with that id's resource name in package:id/tv_save form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
