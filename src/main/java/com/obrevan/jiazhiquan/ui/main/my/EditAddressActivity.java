/*
 * Shows a form that creates or edits a delivery address, selected by the integer extra
 * add_edit_address_type. Value 0 saves through createAddress. Any other value saves through
 * updateAddress and adds a header delete action, and value 1 also prefills the form from the
 * AddressListBean extra "info". A region dialog fills the region, province, city and district
 * fields. validateInput checks those fields, and the save request sends them with the typed
 * consignee, phone, detail and default flag. Each request shows a loading indicator, and on
 * success it sets RESULT_OK and closes the screen.
 */
package com.obrevan.jiazhiquan.ui.main.my;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.obrevan.jiazhiquan.R;
import com.obrevan.jiazhiquan.base.BaseActivity;
import com.obrevan.jiazhiquan.http.ApiService;
import com.obrevan.jiazhiquan.http.BaseResult;
import com.obrevan.jiazhiquan.http.RealCallback;
import com.obrevan.jiazhiquan.http.bean.AddressListBean;
import com.obrevan.jiazhiquan.http.bean.response.OperationResponseBean;
import com.obrevan.jiazhiquan.util.Utils;
import com.obrevan.jiazhiquan.view.dialog.address.ChoiceDetailsAddressDialog;
import com.obrevan.jiazhiquan.view.interfaces.OnAddressSelectListener;

import app.core.util.ToastUtil;
import app.ui.binding.EditAddressBinding;
import com.obrevan.jiazhiquan.http.ApiClient;
import com.obrevan.jiazhiquan.http.ApiException;
import retrofit2.Call;

import java.util.List;

/**
 * 添加/编辑收货地址界面
 */
public class EditAddressActivity extends BaseActivity<EditAddressBinding> implements View.OnClickListener {

    // add or edit address
    private int addressType = 0;
    /**
     * Bean from the "info" extra, set only when addressType is 1; both the edit and delete
     * requests take its id.
     */
    private AddressListBean addressInfo;

    @Override
    public void initView() {
        Intent intent = getIntent();
        // A missing extra yields 0, the create path.
        addressType = intent.getIntExtra("add_edit_address_type", 0);
        if (addressType == 1) {
            // The extra must be an AddressListBean or this cast throws ClassCastException.
            AddressListBean bean = (AddressListBean) getIntent().getSerializableExtra("info");
            this.addressInfo = bean;

            binding.consigneeNameEdit.setText(bean.getConsignee());
            binding.phoneNumberEdit.setText(addressInfo.getMobile());
            binding.detailedAddressEdit.setText(addressInfo.getDetail());
            binding.setDefaultImage.setSelected(addressInfo.getIsDefault() == 1);
            String temProvince = addressInfo.getProvince();
            String temCity = addressInfo.getCity();
            String temDistrict = addressInfo.getArea();
            // Copying the stored region parts lets a save without reopening the dialog reuse them,
            // and it satisfies validateInput's non-empty region rule.
            this.region = addressInfo.getRegion();
            this.province = temProvince;
            this.city = temCity;
            this.district = temDistrict;
            // The parts are joined without separators, e.g. "A" + "B" + "C" shows "ABC", the same
            // format onConfirm uses.
            String address = temProvince + temCity + temDistrict;
            binding.locationText.setText(address);
        }

        binding.headBinding.layoutBack.setOnClickListener(this);
        binding.headBinding.tvTitle.setText(addressType == 0 ? R.string.add_address : R.string.edit_address);
        // The delete listener is registered only here, so the right header area responds only when
        // addressType is above 0.
        if (addressType > 0){
            binding.headBinding.tvRight.setText(R.string.delete);
            binding.headBinding.tvRight.setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.FFFF0000));
            binding.headBinding.layoutRight.setOnClickListener(this);
        }

        binding.setDefaultImage.setOnClickListener(this);
        binding.locationText.setOnClickListener(this);
        binding.saveText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.layout_back) {
            onBackPressed();
        } else if (viewId == R.id.layout_right) {
            // Deletes at once with no confirmation step, using the id of the bean read in
            // initView.
            deleteAddress(addressInfo.getId());
        } else if (viewId == R.id.iv_set_default) {
            // The selected state is the only record of the default flag; saving reads it as 1 or
            // 0.
            binding.setDefaultImage.setSelected(!binding.setDefaultImage.isSelected());
        } else if (viewId == R.id.tv_location) {
            ChoiceDetailsAddressDialog dialog = new ChoiceDetailsAddressDialog();
            dialog.setOnAddressSelectListener(new OnAddressSelectListener() {
                @Override
                public void onConfirm(List<String> list, String region) {
                    // The region is stored as given, and the list fills province, city and
                    // district in order: ["P", "C"] gives province "P", city "C" and district "".
                    EditAddressActivity.this.region = region;
                    // Resetting first keeps a shorter selection from carrying over parts of an
                    // earlier one.
                    province = "";
                    city = "";
                    district = "";
                    int count = list.size();
                    if (count > 0) {
                        province = list.get(0);
                        if (count > 1) {
                            city = list.get(1);
                            if (count > 2) {
                                district = list.get(2);
                            }
                        }
                    }
                    String address = province + city + district;
                    binding.locationText.setText(address);
                }
            });
            dialog.show(getSupportFragmentManager(), "choice address");
        } else if (viewId == R.id.tv_save) {
            if (addressType == 0) {
                createAddress();
            } else {
                updateAddress();
            }
        }
    }

    @Override
    public EditAddressBinding createBinding() {
        return EditAddressBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * These start empty, so in create mode validateInput rejects a save until the dialog has been
     * confirmed.
     */
    private String region = "";
    private String province = "";
    private String city = "";
    private String district = "";
    
    /**
     * Checks run in order, and the first failure shows a toast and returns false. For example, a
     * filled consignee with phone "123" stops at the format check, before region or detail are
     * looked at.
     */
    private boolean validateInput() {
        String consignee = binding.consigneeNameEdit.getText().toString().trim();
        if (TextUtils.isEmpty(consignee)) {
            ToastUtil.showInfo("收货人不能为空");
            return false;
        }
        String mobile = binding.phoneNumberEdit.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            ToastUtil.showInfo("手机号码不能为空");
            return false;
        }
        if (!Utils.isMobilPhone(mobile)){
            ToastUtil.showInfo(getString(R.string.incorrect_mobile_number_format));
            return false;
        }
        if (TextUtils.isEmpty(this.region)) {
            ToastUtil.showInfo("所在地区不能为空");
            return false;
        }
        String detail = binding.detailedAddressEdit.getText().toString().trim();
        if (TextUtils.isEmpty(detail)) {
            ToastUtil.showInfo("详细地址不能为空");
            return false;
        }
        return true;
    }

    private void createAddress() {
        if (!validateInput()) {
            return;
        }
        // The fields are re-read with the same trimming validateInput used, so the request sends
        // exactly what passed the checks.
        String consignee = binding.consigneeNameEdit.getText().toString().trim();
        String mobile = binding.phoneNumberEdit.getText().toString().trim();
        String detail = binding.detailedAddressEdit.getText().toString().trim();
        // The server receives the default flag as 1 (selected) or 0.
        int isDefault = binding.setDefaultImage.isSelected() ? 1 : 0;

        ApiService apiService = ApiClient.create(ApiService.class);
        apiService.createAddress(
                this.region,
                this.province,
                this.city,
                this.district,
                detail,
                isDefault,
                consignee,
                mobile
        ).enqueue(this, new RealCallback<OperationResponseBean>(this) {
            @Override
            public void onStart(Call<BaseResult<OperationResponseBean>> call) {
                showLoading();
            }

            @Override
            public void onSuccess(OperationResponseBean data) {
                showMessage("创建成功");
                // setResult comes before finish so that an activity that started this one for a
                // result receives RESULT_OK.
                setResult(Activity.RESULT_OK);
                finish();
            }

            @Override
            public void onFailed(BaseResult result) {
                // A fixed message is shown whatever error the server returned.
                showFailMessage("创建失败");
            }

            @Override
            public void onError(ApiException e) {
                showFailMessage("创建失败");
            }

            @Override
            public void onCompleted(Call<BaseResult<OperationResponseBean>> call) {
                dismissLoading();
            }
        });
    }

    private void updateAddress() {
        if (!validateInput()) {
            return;
        }
        String consignee = binding.consigneeNameEdit.getText().toString().trim();
        String mobile = binding.phoneNumberEdit.getText().toString().trim();
        String detail = binding.detailedAddressEdit.getText().toString().trim();
        int isDefault = binding.setDefaultImage.isSelected() ? 1 : 0;

        ApiService apiService = ApiClient.create(ApiService.class);
        // Same payload as createAddress, preceded by the id of the bean being edited.
        apiService.editAddress(
                addressInfo.getId(),
                this.region,
                this.province,
                this.city,
                this.district,
                detail,
                isDefault,
                consignee,
                mobile
        ).enqueue(this, new RealCallback<OperationResponseBean>(this) {
            @Override
            public void onStart(Call<BaseResult<OperationResponseBean>> call) {
                showLoading();
            }

            @Override
            public void onSuccess(OperationResponseBean data) {
                showMessage("更新成功");
                setResult(Activity.RESULT_OK);
                finish();
            }

            @Override
            public void onFailed(BaseResult result) {
                showFailMessage("更新失败");
            }

            @Override
            public void onError(ApiException e) {
                showFailMessage("更新失败");
            }

            @Override
            public void onCompleted(Call<BaseResult<OperationResponseBean>> call) {
                dismissLoading();
            }
        });
    }

    /**
     * Skips validateInput, since only the id is sent.
     */
    private void deleteAddress(int addressId) {
        ApiService apiService = ApiClient.create(ApiService.class);
        apiService.deleteAddress(addressId).enqueue(this, new RealCallback<OperationResponseBean>(this) {
            @Override
            public void onStart(Call<BaseResult<OperationResponseBean>> call) {
                showLoading();
            }

            @Override
            public void onSuccess(OperationResponseBean data) {
                showMessage("删除成功");
                setResult(Activity.RESULT_OK);
                finish();
            }

            @Override
            public void onFailed(BaseResult result) {
                showFailMessage("删除失败");
            }

            @Override
            public void onError(ApiException e) {
                showFailMessage("删除失败");
            }

            @Override
            public void onCompleted(Call<BaseResult<OperationResponseBean>> call) {
                dismissLoading();
            }
        });
    }
}
