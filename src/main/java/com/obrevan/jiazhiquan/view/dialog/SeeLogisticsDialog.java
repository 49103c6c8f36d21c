/*
 * Logistics dialog inflated from a plain layout resource without any window styling. It shows the
 * carrier and tracking number passed to its constructor, treating null as empty. The copy button
 * hands the tracking number to an optional listener and closes; the close button only closes.
 */
package com.obrevan.jiazhiquan.view.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.obrevan.jiazhiquan.R;
import com.obrevan.jiazhiquan.view.interfaces.OnConfirmResultDialogClickListener;

/**
 * Shows the logistics of a shipped exchange order (carrier and tracking number); "copy" hands the
 * tracking number to the listener and closes.
 */
public class SeeLogisticsDialog extends DialogFragment {

    /**
     * Both values are null after the no-argument constructor, which the framework uses on
     * recreation. Each is then shown as an empty string after its label.
     */
    private final String shippingNo;
    private final String shippingCorp;
    private OnConfirmResultDialogClickListener<String> listener;

    public SeeLogisticsDialog() {
        this(null, null);
    }

    public SeeLogisticsDialog(String shippingNo, String shippingCorp) {
        this.shippingNo = shippingNo;
        this.shippingCorp = shippingCorp;
    }

    public void setOnCenterDialogClickListener(OnConfirmResultDialogClickListener<String> listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // No window setup here, so the dialog keeps the default window size, background and
        // gravity.
        View view = inflater.inflate(R.layout.dialog_see_logistics_rest, container, false);
        ((TextView) view.findViewById(R.id.tv_corp)).setText("物流公司：" + (shippingCorp == null ? "" : shippingCorp));
        ((TextView) view.findViewById(R.id.tv_no)).setText("物流单号：" + (shippingNo == null ? "" : shippingNo));
        view.findViewById(R.id.tv_close).setOnClickListener(v -> dismissAllowingStateLoss());
        view.findViewById(R.id.tv_copy).setOnClickListener(v -> {
            if (listener != null) {
                // The raw value goes to the listener and may be null. Any copying is done by the
                // listener.
                listener.onConfirm(v, shippingNo);
            }
            dismissAllowingStateLoss();
        });
        return view;
    }
}
