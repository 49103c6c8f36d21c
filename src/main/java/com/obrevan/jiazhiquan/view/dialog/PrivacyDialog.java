/*
 * Privacy consent dialog that builds one text with two tappable spans, each opening WebActivity
 * with a title and a StaticValue URL. The left and right buttons are reported to an optional
 * listener, and the dialog never dismisses itself. Because it is not cancelable, the listener is
 * the only way out. The binding stored in onCreateView is what onClick compares against to tell
 * the buttons apart.
 */
package com.obrevan.jiazhiquan.view.dialog;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.obrevan.jiazhiquan.ui.login.WebActivity;
import com.obrevan.jiazhiquan.util.StaticValue;
import com.obrevan.jiazhiquan.view.interfaces.OnCenterDialogClickListener;

import app.ui.binding.PrivacyCustomBinding;

/**
 * Privacy consent shown on the first start: the user agreement and the privacy policy open in
 * WebActivity; left = disagree, right = agree (the listener decides what follows).
 */
public class PrivacyDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Set in onCreateView; onClick compares the tapped view against its buttons by identity.
     */
    private PrivacyCustomBinding binding;
    private OnCenterDialogClickListener onCenterDialogClickListener;

    public void setOnCenterDialogClickListener(OnCenterDialogClickListener listener) {
        this.onCenterDialogClickListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Only the two buttons close it.
        setCancelable(false);
        // Only the background is made transparent. Size and gravity stay at the dialog defaults.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        binding = PrivacyCustomBinding.inflate(inflater, container, false);

        // The spans are placed by character offsets while the text is appended in order, so each
        // link covers exactly its own bracketed words.
        SpannableStringBuilder content = new SpannableStringBuilder();
        content.append("欢迎使用价值圈！我们非常重视您的个人信息和隐私保护。请您在使用前仔细阅读");
        appendLink(content, "《用户协议》", StaticValue.AGREEMENT);
        content.append("和");
        appendLink(content, "《隐私政策》", StaticValue.PRIVACY_POLICY);
        content.append("，点击“同意”即表示您已阅读并同意上述条款。");
        binding.tvContent.setText(content);
        // ClickableSpan receives taps only with LinkMovementMethod set. The transparent highlight
        // hides the tint a tapped span would otherwise show.
        binding.tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        binding.tvContent.setHighlightColor(Color.TRANSPARENT);
        binding.tvLeft.setText("不同意");
        binding.tvRight.setText("同意");
        binding.tvLeft.setOnClickListener(this);
        binding.tvRight.setOnClickListener(this);
        return binding.getRoot();
    }

    private void appendLink(SpannableStringBuilder builder, String text, final String url) {
        // The start is taken before appending, so the span runs from start to the new length and
        // covers only text. SPAN_EXCLUSIVE_EXCLUSIVE keeps later appends out of the span.
        int start = builder.length();
        builder.append(text);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(requireContext(), WebActivity.class);
                // Drops the first and last character, the surrounding brackets. For example, a
                // 6-character link text gives substring(1, 5), the 4 characters inside.
                intent.putExtra("title", text.substring(1, text.length() - 1));
                intent.putExtra("url", url);
                startActivity(intent);
            }
        }, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Does not dismiss. With no listener set both buttons do nothing, and since the dialog is not
     * cancelable it stays open.
     */
    @Override
    public void onClick(View v) {
        if (onCenterDialogClickListener == null) {
            return;
        }
        if (v == binding.tvLeft) {
            onCenterDialogClickListener.onLeft(v);
        } else if (v == binding.tvRight) {
            onCenterDialogClickListener.onRight(v);
        }
    }
}
