/*
 * Wraps the login layout, activity_login, in an object whose public final fields reach 32 required
 * children: eight EditText, eight ImageView, five LinearLayout and nine TextView fields, one plain
 * View, and the result of HeadBinding.bind for the head child. inflate builds the tree and passes
 * its root to bind. bind searches for each child in a fixed order, breaks out on the first miss,
 * and reports that id in a NullPointerException. Only when all 32 lookups succeed does bind cast
 * the root to RelativeLayout and call the private constructor, so each view field holds a view
 * that was actually found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obrevan.jiazhiquan.R;

public final class LoginBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    /**
     * Fields are declared in name order, and the constructor parameters and the argument list in
     * bind follow that same order; since many neighbours share a type, swapping two of them still
     * compiles but wires the wrong widget to the field.
     */
    @NonNull
    public final EditText etNewPassword;

    @NonNull
    public final EditText etNewPasswordConfirm;

    @NonNull
    public final EditText etPhoneAccount;

    @NonNull
    public final EditText etPhoneAccountForget;

    @NonNull
    public final EditText etPhoneAccountPassword;

    @NonNull
    public final EditText etPhoneNumber;

    @NonNull
    public final EditText etVerificationCode;

    @NonNull
    public final EditText etVerificationCodeForget;

    /**
     * Holds the object HeadBinding.bind returns for the child with id head; the head view itself
     * is not kept as a field.
     */
    @NonNull
    public final HeadBinding head;

    @NonNull
    public final ImageView ivAgreementCheck;

    @NonNull
    public final ImageView ivClearAccountPasswordPhone;

    @NonNull
    public final ImageView ivClearAccountPasswordPwd;

    @NonNull
    public final ImageView ivClearPhoneNumber;

    @NonNull
    public final ImageView ivClearPhoneNumberCode;

    @NonNull
    public final ImageView ivLogo;

    @NonNull
    public final ImageView ivQq;

    @NonNull
    public final ImageView ivWechat;

    @NonNull
    public final LinearLayout layoutAccountPassword;

    @NonNull
    public final LinearLayout layoutForgetPassword;

    @NonNull
    public final LinearLayout layoutOtherPhone;

    @NonNull
    public final LinearLayout layoutThird;

    @NonNull
    public final LinearLayout layoutVerificationCode;

    @NonNull
    public final TextView tvAgreement;

    @NonNull
    public final TextView tvForgetPassword;

    @NonNull
    public final TextView tvLeft;

    @NonNull
    public final TextView tvLogFindPassword;

    @NonNull
    public final TextView tvPrivacy;

    @NonNull
    public final TextView tvRightChange;

    @NonNull
    public final TextView tvSend;

    @NonNull
    public final TextView tvSendForget;

    @NonNull
    public final TextView tvWelcome;

    /**
     * Typed as plain View, so the child with id view_space passes the lookup whatever widget class
     * it is.
     */
    @NonNull
    public final View viewSpace;

    /**
     * Private with 33 parameters, the root first and then one per field; bind calls it after its
     * checks.
     */
    private LoginBinding(@NonNull RelativeLayout rootView, @NonNull EditText etNewPassword,
                         @NonNull EditText etNewPasswordConfirm, @NonNull EditText etPhoneAccount,
                         @NonNull EditText etPhoneAccountForget, @NonNull EditText etPhoneAccountPassword,
                         @NonNull EditText etPhoneNumber, @NonNull EditText etVerificationCode,
                         @NonNull EditText etVerificationCodeForget, @NonNull HeadBinding head,
                         @NonNull ImageView ivAgreementCheck,
                         @NonNull ImageView ivClearAccountPasswordPhone,
                         @NonNull ImageView ivClearAccountPasswordPwd,
                         @NonNull ImageView ivClearPhoneNumber,
                         @NonNull ImageView ivClearPhoneNumberCode, @NonNull ImageView ivLogo,
                         @NonNull ImageView ivQq, @NonNull ImageView ivWechat,
                         @NonNull LinearLayout layoutAccountPassword,
                         @NonNull LinearLayout layoutForgetPassword,
                         @NonNull LinearLayout layoutOtherPhone, @NonNull LinearLayout layoutThird,
                         @NonNull LinearLayout layoutVerificationCode, @NonNull TextView tvAgreement,
                         @NonNull TextView tvForgetPassword, @NonNull TextView tvLeft,
                         @NonNull TextView tvLogFindPassword, @NonNull TextView tvPrivacy,
                         @NonNull TextView tvRightChange, @NonNull TextView tvSend,
                         @NonNull TextView tvSendForget, @NonNull TextView tvWelcome,
                         @NonNull View viewSpace) {
        // Plain assignment with no copying or checks; each value is the view found in the tree, so
        // changes made through a field act on the displayed widget.
        this.rootView = rootView;
        this.etNewPassword = etNewPassword;
        this.etNewPasswordConfirm = etNewPasswordConfirm;
        this.etPhoneAccount = etPhoneAccount;
        this.etPhoneAccountForget = etPhoneAccountForget;
        this.etPhoneAccountPassword = etPhoneAccountPassword;
        this.etPhoneNumber = etPhoneNumber;
        this.etVerificationCode = etVerificationCode;
        this.etVerificationCodeForget = etVerificationCodeForget;
        this.head = head;
        this.ivAgreementCheck = ivAgreementCheck;
        this.ivClearAccountPasswordPhone = ivClearAccountPasswordPhone;
        this.ivClearAccountPasswordPwd = ivClearAccountPasswordPwd;
        this.ivClearPhoneNumber = ivClearPhoneNumber;
        this.ivClearPhoneNumberCode = ivClearPhoneNumberCode;
        this.ivLogo = ivLogo;
        this.ivQq = ivQq;
        this.ivWechat = ivWechat;
        this.layoutAccountPassword = layoutAccountPassword;
        this.layoutForgetPassword = layoutForgetPassword;
        this.layoutOtherPhone = layoutOtherPhone;
        this.layoutThird = layoutThird;
        this.layoutVerificationCode = layoutVerificationCode;
        this.tvAgreement = tvAgreement;
        this.tvForgetPassword = tvForgetPassword;
        this.tvLeft = tvLeft;
        this.tvLogFindPassword = tvLogFindPassword;
        this.tvPrivacy = tvPrivacy;
        this.tvRightChange = tvRightChange;
        this.tvSend = tvSend;
        this.tvSendForget = tvSendForget;
        this.tvWelcome = tvWelcome;
        this.viewSpace = viewSpace;
    }

    /**
     * Returns the RelativeLayout that bind received, a narrower type than the View the ViewBinding
     * interface declares.
     */
    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout parameters from a container and is left
     * detached for the caller to add.
     */
    @NonNull
    public static LoginBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Two-step attach: the inflater receives the parent with attaching off, letting it build
     * layout parameters for the root, and addView attaches the root only when attachToParent is
     * true, so passing true requires a non-null parent.
     */
    @NonNull
    public static LoginBinding inflate(@NonNull android.view.LayoutInflater inflater,
                                       @Nullable android.view.ViewGroup parent,
                                       boolean attachToParent) {
        android.view.View root = inflater.inflate(R.layout.activity_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs on the new root in both branches, so an activity_login missing any of the 32
        // ids throws before the caller sees a binding.
        return bind(root);
    }

    @NonNull
    public static LoginBinding bind(@NonNull android.view.View rootView) {
        // Declared outside the labeled block so the code after it can still read the id of the
        // failed lookup.
        int id;
        // Each step sets id, searches the tree under rootView, and breaks on null; order decides
        // what is reported: if both iv_qq and tv_send were absent, iv_qq is reached first and
        // named, and tv_send is never searched.
        missingId: {
            id = R.id.et_new_password;
            // findViewById returns the type the assignment asks for, so a view with this id that
            // is not an EditText throws ClassCastException here rather than reaching the null
            // check.
            EditText etNewPassword = rootView.findViewById(id);
            if (etNewPassword == null) {
                break missingId;
            }

            id = R.id.et_new_password_confirm;
            EditText etNewPasswordConfirm = rootView.findViewById(id);
            if (etNewPasswordConfirm == null) {
                break missingId;
            }

            id = R.id.et_phone_account;
            EditText etPhoneAccount = rootView.findViewById(id);
            if (etPhoneAccount == null) {
                break missingId;
            }

            id = R.id.et_phone_account_forget;
            EditText etPhoneAccountForget = rootView.findViewById(id);
            if (etPhoneAccountForget == null) {
                break missingId;
            }

            id = R.id.et_phone_account_password;
            EditText etPhoneAccountPassword = rootView.findViewById(id);
            if (etPhoneAccountPassword == null) {
                break missingId;
            }

            id = R.id.et_phone_number;
            EditText etPhoneNumber = rootView.findViewById(id);
            if (etPhoneNumber == null) {
                break missingId;
            }

            id = R.id.et_verification_code;
            EditText etVerificationCode = rootView.findViewById(id);
            if (etVerificationCode == null) {
                break missingId;
            }

            id = R.id.et_verification_code_forget;
            EditText etVerificationCodeForget = rootView.findViewById(id);
            if (etVerificationCodeForget == null) {
                break missingId;
            }

            // Looked up as a plain View and null-checked before HeadBinding.bind is given it;
            // whatever that call does with the head child happens inside it.
            id = R.id.head;
            android.view.View head = rootView.findViewById(id);
            if (head == null) {
                break missingId;
            }
            HeadBinding binding_head = HeadBinding.bind(head);

            id = R.id.iv_agreement_check;
            ImageView ivAgreementCheck = rootView.findViewById(id);
            if (ivAgreementCheck == null) {
                break missingId;
            }

            id = R.id.iv_clear_account_password_phone;
            ImageView ivClearAccountPasswordPhone = rootView.findViewById(id);
            if (ivClearAccountPasswordPhone == null) {
                break missingId;
            }

            id = R.id.iv_clear_account_password_pwd;
            ImageView ivClearAccountPasswordPwd = rootView.findViewById(id);
            if (ivClearAccountPasswordPwd == null) {
                break missingId;
            }

            id = R.id.iv_clear_phone_number;
            ImageView ivClearPhoneNumber = rootView.findViewById(id);
            if (ivClearPhoneNumber == null) {
                break missingId;
            }

            id = R.id.iv_clear_phone_number_code;
            ImageView ivClearPhoneNumberCode = rootView.findViewById(id);
            if (ivClearPhoneNumberCode == null) {
                break missingId;
            }

            id = R.id.iv_logo;
            ImageView ivLogo = rootView.findViewById(id);
            if (ivLogo == null) {
                break missingId;
            }

            // ivQq and ivWechat are required like every other field here; dropping either id from
            // the layout makes every bind call throw.
            id = R.id.iv_qq;
            ImageView ivQq = rootView.findViewById(id);
            if (ivQq == null) {
                break missingId;
            }

            id = R.id.iv_wechat;
            ImageView ivWechat = rootView.findViewById(id);
            if (ivWechat == null) {
                break missingId;
            }

            // These lookups have no dependency on one another; reordering them changes only which
            // missing id is reported first, not the result when all views are present.
            id = R.id.layout_account_password;
            LinearLayout layoutAccountPassword = rootView.findViewById(id);
            if (layoutAccountPassword == null) {
                break missingId;
            }

            id = R.id.layout_forget_password;
            LinearLayout layoutForgetPassword = rootView.findViewById(id);
            if (layoutForgetPassword == null) {
                break missingId;
            }

            id = R.id.layout_other_phone;
            LinearLayout layoutOtherPhone = rootView.findViewById(id);
            if (layoutOtherPhone == null) {
                break missingId;
            }

            id = R.id.layout_third;
            LinearLayout layoutThird = rootView.findViewById(id);
            if (layoutThird == null) {
                break missingId;
            }

            id = R.id.layout_verification_code;
            LinearLayout layoutVerificationCode = rootView.findViewById(id);
            if (layoutVerificationCode == null) {
                break missingId;
            }

            id = R.id.tv_agreement;
            TextView tvAgreement = rootView.findViewById(id);
            if (tvAgreement == null) {
                break missingId;
            }

            id = R.id.tv_forget_password;
            TextView tvForgetPassword = rootView.findViewById(id);
            if (tvForgetPassword == null) {
                break missingId;
            }

            id = R.id.tv_left;
            TextView tvLeft = rootView.findViewById(id);
            if (tvLeft == null) {
                break missingId;
            }

            id = R.id.tv_log_find_password;
            TextView tvLogFindPassword = rootView.findViewById(id);
            if (tvLogFindPassword == null) {
                break missingId;
            }

            id = R.id.tv_privacy;
            TextView tvPrivacy = rootView.findViewById(id);
            if (tvPrivacy == null) {
                break missingId;
            }

            id = R.id.tv_right_change;
            TextView tvRightChange = rootView.findViewById(id);
            if (tvRightChange == null) {
                break missingId;
            }

            id = R.id.tv_send;
            TextView tvSend = rootView.findViewById(id);
            if (tvSend == null) {
                break missingId;
            }

            id = R.id.tv_send_forget;
            TextView tvSendForget = rootView.findViewById(id);
            if (tvSendForget == null) {
                break missingId;
            }

            id = R.id.tv_welcome;
            TextView tvWelcome = rootView.findViewById(id);
            if (tvWelcome == null) {
                break missingId;
            }

            // The last lookup; getting past it means all 32 searches returned a view.
            id = R.id.view_space;
            View viewSpace = rootView.findViewById(id);
            if (viewSpace == null) {
                break missingId;
            }

            // The root cast comes after the searches, so a root that is not a RelativeLayout
            // throws ClassCastException here, not the missing-view error; the argument order must
            // match the constructor's parameter order exactly.
            return new LoginBinding((RelativeLayout) rootView, etNewPassword, etNewPasswordConfirm,
                    etPhoneAccount, etPhoneAccountForget, etPhoneAccountPassword, etPhoneNumber,
                    etVerificationCode, etVerificationCodeForget, binding_head, ivAgreementCheck,
                    ivClearAccountPasswordPhone, ivClearAccountPasswordPwd, ivClearPhoneNumber,
                    ivClearPhoneNumberCode, ivLogo, ivQq, ivWechat, layoutAccountPassword,
                    layoutForgetPassword, layoutOtherPhone, layoutThird, layoutVerificationCode,
                    tvAgreement, tvForgetPassword, tvLeft, tvLogFindPassword, tvPrivacy,
                    tvRightChange, tvSend, tvSendForget, tvWelcome, viewSpace);
        }
        // Resolves the id kept from the failed step to its full resource name, for example one
        // ending in id/tv_welcome when that view is absent, so the message names the view.
        String missingId = rootView.getResources().getResourceName(id);
        // No partial binding survives this throw; the caller receives only the exception carrying
        // the resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
