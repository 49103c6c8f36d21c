/*
 * Shows a static about screen with a titled header and a back button. It fills in the app version
 * from Utils.getVersionName and a fixed contact number, each formatted into its own string
 * resource. Only a click on the back layout is handled, and it closes the screen; other view ids
 * are ignored.
 */
package com.obrevan.jiazhiquan.ui.main.my;

import android.os.Bundle;
import android.view.View;

import com.obrevan.jiazhiquan.R;
import com.obrevan.jiazhiquan.base.BaseActivity;
import com.obrevan.jiazhiquan.util.Utils;

import app.ui.binding.ActivityAboutUsBinding;

public class AboutUsActivity extends BaseActivity<ActivityAboutUsBinding> implements View.OnClickListener {

    @Override
    public void initView() {
        binding.head.layoutBack.setOnClickListener(this);
        binding.head.tvTitle.setText(R.string.my_about);

        binding.version.setText(getString(R.string.my_version, Utils.getVersionName(this)));
        binding.contactNumber.setText(getString(R.string.my_contact_number, "10000000000"));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(id == R.id.layout_back){
            onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public ActivityAboutUsBinding createBinding() {
        return ActivityAboutUsBinding.inflate(getLayoutInflater());
    }

}
