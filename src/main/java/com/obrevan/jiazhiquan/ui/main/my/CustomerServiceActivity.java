/*
 * Shows the customer-service screen, whose only behaviour is a header titled my_customer_service
 * with a back button.
 */
package com.obrevan.jiazhiquan.ui.main.my;

import android.os.Bundle;
import android.view.View;

import com.obrevan.jiazhiquan.R;
import com.obrevan.jiazhiquan.base.BaseActivity;

import app.ui.binding.CustomerServiceBinding;

/**
 * 我的客服界面
 */
public class CustomerServiceActivity extends BaseActivity<CustomerServiceBinding> implements View.OnClickListener {

    @Override
    public void initView() {
        // The header back layout is the only view this activity listens to.
        binding.head.layoutBack.setOnClickListener(this);
        binding.head.tvTitle.setText(R.string.my_customer_service);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // A back tap, the only click handled, goes through onBackPressed.
        if (viewId == R.id.layout_back) {
            onBackPressed();
        }
    }

    @Override
    public CustomerServiceBinding createBinding() {
        return CustomerServiceBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
