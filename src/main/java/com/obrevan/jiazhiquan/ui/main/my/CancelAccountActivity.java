/*
 * Shows a cancel-account page with a back button and a confirm button that opens a centered
 * confirmation dialog. The dialog is built on the first confirm tap, with its message and its
 * left/right button listener set once. Later taps show that same instance again through the
 * support fragment manager under an empty tag.
 */
package com.obrevan.jiazhiquan.ui.main.my;

import android.os.Bundle;
import android.view.View;

import com.obrevan.jiazhiquan.R;
import com.obrevan.jiazhiquan.base.BaseActivity;
import com.obrevan.jiazhiquan.view.dialog.CenterDialog;
import com.obrevan.jiazhiquan.view.interfaces.OnCenterDialogClickListener;

import app.ui.binding.CancelAccountBinding;

public class CancelAccountActivity extends BaseActivity<CancelAccountBinding> implements View.OnClickListener {

    /**
     * Null until the first confirm tap, then kept for the life of the activity and reused.
     */
    private CenterDialog confirmDialog;

    @Override
    public void initView() {
        binding.headBinding.layoutBack.setOnClickListener(this);
        binding.headBinding.tvTitle.setText(R.string.cancel_account);
        binding.tvConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(id == R.id.layout_back){
            onBackPressed();
        }else if(id == R.id.tv_confirm){
            showConfirmDialog();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void showConfirmDialog() {
        // The null check lets the content and listener be set only once, however many times the
        // dialog is shown.
        if(confirmDialog == null){
            confirmDialog = new CenterDialog();
            confirmDialog.setContent("确定注销示例应用账号？");
            confirmDialog.setOnCenterDialogClickListener(new OnCenterDialogClickListener() {
                @Override
                public void onLeft(View view) {

                }

                @Override
                public void onRight(View view) {

                }
            });
        }
        confirmDialog.show(getSupportFragmentManager(), "");
    }

    @Override
    public CancelAccountBinding createBinding() {
        return CancelAccountBinding.inflate(getLayoutInflater());
    }

}
