/*
 * Binds the feedback screen's three text inputs, word-count label, header and list, so the advice
 * text and contact fields can be read and the count updated without repeated lookups. inflate
 * creates the screen and passes its root to bind. bind checks et_advice, et_contact_information,
 * et_contacts, head, rv_list and tv_number_of_words in that order. The first absent id ends the
 * search and is reported in a NullPointerException; otherwise all six references and the
 * LinearLayout root are stored together.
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

public final class MyAdviceBinding implements ViewBinding {
    
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final EditText etAdvice;

    @NonNull
    public final EditText etContactInformation;

    @NonNull
    public final EditText etContacts;

    /**
     * head holds the result of HeadBinding.bind on the found header view, not the view itself, so
     * the header's parts are reached through that object.
     */
    @NonNull
    public final HeadBinding head;

    @NonNull
    public final RecyclerView rvList;

    @NonNull
    public final TextView tvNumberOfWords;

    private MyAdviceBinding(@NonNull LinearLayout root, @NonNull EditText etAdvice,
                            @NonNull EditText etContactInformation, @NonNull EditText etContacts,
                            @NonNull HeadBinding head, @NonNull RecyclerView rvList,
                            @NonNull TextView tvNumberOfWords) {
        this.root = root;
        this.etAdvice = etAdvice;
        this.etContactInformation = etContactInformation;
        this.etContacts = etContacts;
        this.head = head;
        this.rvList = rvList;
        this.tvNumberOfWords = tvNumberOfWords;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static MyAdviceBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the screen root gets no layout params from its XML attributes until
        // it is added somewhere that supplies them.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MyAdviceBinding inflate(@NonNull LayoutInflater inflater,
                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching lets the inflater build matching layout
        // params. attachToParent true with a null parent fails at addView below.
        View root = inflater.inflate(R.layout.activity_my_advice, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MyAdviceBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the most recent lookup, which is what the throw after this block
        // reports.
        missingId: {
            id = R.id.et_advice;
            EditText etAdvice = rootView.findViewById(id);
            if (etAdvice == null) {
                break missingId;
            }

            id = R.id.et_contact_information;
            EditText etContactInformation = rootView.findViewById(id);
            if (etContactInformation == null) {
                break missingId;
            }

            id = R.id.et_contacts;
            EditText etContacts = rootView.findViewById(id);
            if (etContacts == null) {
                break missingId;
            }

            // HeadBinding.bind is called only after the header view is found, so it never receives
            // null. Anything it throws itself passes straight out of this method.
            id = R.id.head;
            View head = rootView.findViewById(id);
            if (head == null) {
                break missingId;
            }
            HeadBinding binding_head = HeadBinding.bind(head);

            // Reaching this lookup means the three inputs and the header all exist. For example, a
            // layout missing only rv_list throws naming rv_list, after HeadBinding.bind has
            // already run.
            id = R.id.rv_list;
            RecyclerView rvList = rootView.findViewById(id);
            if (rvList == null) {
                break missingId;
            }

            id = R.id.tv_number_of_words;
            TextView tvNumberOfWords = rootView.findViewById(id);
            if (tvNumberOfWords == null) {
                break missingId;
            }

            // The root cast comes last, so a root that is not a LinearLayout fails with
            // ClassCastException only after every view has been found.
            return new MyAdviceBinding((LinearLayout) rootView, etAdvice, etContactInformation,
                    etContacts, binding_head, rvList, tvNumberOfWords);
        }
        // getResourceName turns the failed id into its full package:type/entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
