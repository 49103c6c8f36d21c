/*
 * Binds the activity_my_report screen: a header binding, two RecyclerViews, an advice EditText and
 * three text views. bind resolves seven ids in order and throws with the first absent id's
 * resource name. The nested header is looked up as a View and then delegated to HeadBinding.bind.
 * The fields are final references that an activity can use to wire lists and input.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.obrevan.jiazhiquan.R;

public final class MyReportActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final EditText adviceInput;

  @NonNull
  public final HeadBinding header;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final RecyclerView reportTypeList;

  /**
   * Comes from tv_title2, while title comes from tv_title1. The two ids are looked up title first,
   * but the constructor takes subtitle first.
   */
  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView wordCount;

  /**
   * The parameters are positional and several share a type, so title and subtitle (two TextViews)
   * or list and reportTypeList (two RecyclerViews) would silently swap if reordered.
   */
  private MyReportActivityBinding(@NonNull LinearLayout root, @NonNull EditText adviceInput,
      @NonNull HeadBinding header, @NonNull RecyclerView list,
      @NonNull RecyclerView reportTypeList, @NonNull TextView subtitle, @NonNull TextView title,
      @NonNull TextView wordCount) {
    this.root = root;
    this.adviceInput = adviceInput;
    this.header = header;
    this.list = list;
    this.reportTypeList = reportTypeList;
    this.subtitle = subtitle;
    this.title = title;
    this.wordCount = wordCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static MyReportActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyReportActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflation from attaching. The explicit addView below then requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_my_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyReportActivityBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id of the view that was not found.
    int id;
    missingId: {
      id = R.id.et_advice;
      EditText adviceInput = rootView.findViewById(id);
      if (adviceInput == null) {
        break missingId;
      }

      // The header is found as a plain View so a missing id breaks here. HeadBinding.bind then
      // resolves the header's own children.
      id = R.id.head;
      View head = rootView.findViewById(id);
      if (head == null) {
        break missingId;
      }
      HeadBinding header = HeadBinding.bind(head);

      id = R.id.rv_list;
      RecyclerView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.rv_report_type;
      RecyclerView reportTypeList = rootView.findViewById(id);
      if (reportTypeList == null) {
        break missingId;
      }

      id = R.id.tv_number_of_words;
      TextView wordCount = rootView.findViewById(id);
      if (wordCount == null) {
        break missingId;
      }

      // With both titles missing, the break happens here and the message names tv_title1.
      id = R.id.tv_title1;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_title2;
      TextView subtitle = rootView.findViewById(id);
      if (subtitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout last. A wrong root type gives ClassCastException, not the
      // NullPointerException below.
      return new MyReportActivityBinding((LinearLayout) rootView, adviceInput, header, list,
          reportTypeList, subtitle, title, wordCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
