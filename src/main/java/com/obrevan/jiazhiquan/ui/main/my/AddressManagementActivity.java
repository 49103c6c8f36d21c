/*
 * Lists the user's saved addresses and lets them add, edit, delete or mark one as default. The
 * list is fetched in onResume, so it reloads whenever the screen returns, including after the add
 * or edit screen closes. Successful delete and set-default requests also trigger a reload.
 * addressList is the backing list: each fetch replaces its contents and hands it to the adapter,
 * and row child clicks index into it by position. The empty view stays disabled until the first
 * fetch completes, and its content is pushed down by 30% of the refresh layout's measured height.
 */
package com.obrevan.jiazhiquan.ui.main.my;

import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obrevan.jiazhiquan.R;
import com.obrevan.jiazhiquan.base.BaseActivity;
import com.obrevan.jiazhiquan.http.ApiService;
import com.obrevan.jiazhiquan.http.BaseResult;
import com.obrevan.jiazhiquan.http.RealCallback;
import com.obrevan.jiazhiquan.http.bean.AddressListBean;
import com.obrevan.jiazhiquan.http.bean.response.OperationResponseBean;
import com.obrevan.jiazhiquan.util.Utils;

import app.ui.binding.AddressManagementBinding;

import com.obrevan.jiazhiquan.http.ApiException;
import com.obrevan.jiazhiquan.http.ApiClient;
import app.core.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class AddressManagementActivity extends BaseActivity<AddressManagementBinding> implements View.OnClickListener {

    /**
     * Created once in initView and shared by the click handler and every fetch callback.
     */
    private AddressListAdapter adapter;
    /**
     * Refilled by each successful fetch; row positions from child clicks are looked up here.
     */
    private List<AddressListBean> addressList = new ArrayList<>();

    @Override
    public void initView() {
        binding.head.layoutBack.setOnClickListener(this);
        binding.head.tvTitle.setText(R.string.my_address_management);
        // The right header button reads "add" and opens EditAddressActivity with no extras, which
        // is the add path.
        binding.head.tvRight.setText(R.string.add);
        binding.head.layoutRight.setOnClickListener(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        binding.rvList.setLayoutManager(linearLayoutManager);
        binding.rvList.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                        .color(androidx.core.content.ContextCompat.getColor(this, R.color.FFF6F6F6))
                        .sizeResId(R.dimen.divider_7)
                .build());

        adapter = new AddressListAdapter();
        adapter.setEmptyView(getEmptyView());
        // Turned off so the empty view cannot show before the first fetch finishes; onCompleted
        // turns it back on.
        adapter.setUseEmpty(false);
        binding.rvList.setAdapter(adapter);
        // Only these three child ids produce callbacks; taps elsewhere on a row are not handled.
        adapter.addChildClickViewIds(R.id.tv_edit, R.id.tv_delete, R.id.layout_set_default);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                int id = view.getId();
                // The position is used directly on addressList, which the fetch fills in the same
                // order it passes to the adapter.
                AddressListBean bean = addressList.get(position);
                if(id == R.id.tv_edit){
                    Intent intent = new Intent(AddressManagementActivity.this, EditAddressActivity.class);
                    // Mode 1 together with the row's bean as "info" tells the edit screen to edit;
                    // the add path sends neither.
                    intent.putExtra("add_edit_address_type", 1);
                    intent.putExtra("info", bean);
                    startActivity(intent);
                }else if(id == R.id.tv_delete){
                    requestDeleteAddress(bean.getId());
                }else if(id == R.id.layout_set_default){
                    requestSetDefaultAddress(bean.getId());
                }
            }
        });

        // Posting defers the work until after layout, so the height is measured. For example, a
        // height of 1000 px gives the empty content a top margin of 300 px.
        binding.layoutRefresh.post(new Runnable() {
            @Override
            public void run() {
                int height = binding.layoutRefresh.getHeight();
                Log.d("BaseActivity", "layoutRefresh height"+":" +height);

                // 代码修改 MarginLayoutParams
                Utils.setMargin(getEmptyView().findViewById(R.id.layout_content),
                        0, (int)(height*0.3),0,0
                );
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(id == R.id.layout_back){
            onBackPressed();
        }else if(id == R.id.layout_right){
            startActivity(new Intent(this, EditAddressActivity.class));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading here also refreshes the list after returning from the add or edit screen.
        requestAddressList();
    }

    /**
     * Static nested adapter binding each AddressListBean to view_address_list_item; it holds no
     * reference to the activity.
     */
    public static class AddressListAdapter extends BaseQuickAdapter<AddressListBean, BaseViewHolder> {

        public AddressListAdapter() {
            super(R.layout.view_address_list_item);
        }

        @Override
        public void convert(@NonNull BaseViewHolder holder, AddressListBean bean) {
            holder.setText(R.id.tv_name, bean.getConsignee());
            // The phone is shown masked through Utils.hidePhone, not as stored.
            holder.setText(R.id.tv_phone, Utils.hidePhone(bean.getMobile()));
            int isDefault = bean.getIsDefault();
            // An isDefault value of 1 shows the default tag and selects the indicator icon; any
            // other value hides the tag and clears the selection.
            holder.getView(R.id.tv_default).setVisibility(isDefault == 1?View.VISIBLE:View.GONE);
            holder.getView(R.id.iv_set_default).setSelected(isDefault == 1);
            // Province, city, area and detail are joined with no separator into a single line.
            holder.setText(R.id.tv_address_details, bean.getProvince()+bean.getCity()+bean.getArea()+bean.getDetail());
        }
    }

    @Override
    public AddressManagementBinding createBinding() {
        return AddressManagementBinding.inflate(getLayoutInflater());
    }

    /**
     * 删除地址
     */
    private void requestDeleteAddress(int addressId) {
        // The local list is not touched here; a successful delete shows a toast and reloads from
        // the server.
        ApiClient.create(ApiService.class)
                .deleteAddress(addressId)
                .enqueue(this, new RealCallback<OperationResponseBean>(this) {

                    @Override
                    public void onSuccess(OperationResponseBean bean) {
                        ToastUtil.showSuccess("删除成功");
                        requestAddressList();
                    }

                    @Override
                    public void onStart(retrofit2.Call<BaseResult<OperationResponseBean>> call) {
                        showLoading();
                    }

                    @Override
                    public void onCompleted(retrofit2.Call<BaseResult<OperationResponseBean>> call) {
                        dismissLoading();
                    }

                    @Override
                    public void onError(ApiException e) {
                        ToastUtil.showFail("删除失败");
                    }

                    @Override
                    public void onFailed(BaseResult result) {
                        ToastUtil.showFail("删除失败");
                    }
                });
    }

    /**
     * 获取地址列表
     */
    private void requestAddressList() {
        // On success the backing list is cleared, then refilled with the server result.
        // onCompleted enables the empty view and redraws after either outcome. Both error
        // callbacks are empty, so a failed fetch keeps the rows already shown.
        ApiClient.create(ApiService.class)
                .getListAddresses()
                .enqueue(this, new RealCallback<List<AddressListBean>>(this) {

                    @Override
                    public void onSuccess(List<AddressListBean> beanList) {
                        addressList.clear();
                        addressList.addAll(beanList);
                        adapter.setList(addressList);
                    }

                    @Override
                    public void onStart(retrofit2.Call<BaseResult<List<AddressListBean>>> call) {
                        showLoading();
                    }

                    @Override
                    public void onCompleted(retrofit2.Call<BaseResult<List<AddressListBean>>> call) {
                        dismissLoading();
                        adapter.setUseEmpty(true);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(ApiException e) {

                    }

                    @Override
                    public void onFailed(BaseResult result) {

                    }
                });
    }

    /**
     * 设置默认地址
     */
    private void requestSetDefaultAddress(int addressId) {
        // A successful call only reloads the list, which moves the default tag to the new row;
        // failures show a toast and leave the list as it was.
        ApiClient.create(ApiService.class)
                .setAddressDefault(addressId)
                .enqueue(this, new RealCallback<OperationResponseBean>(this) {

                    @Override
                    public void onSuccess(OperationResponseBean bean) {
                        requestAddressList();
                    }

                    @Override
                    public void onStart(retrofit2.Call<BaseResult<OperationResponseBean>> call) {
                        showLoading();
                    }

                    @Override
                    public void onCompleted(retrofit2.Call<BaseResult<OperationResponseBean>> call) {
                        dismissLoading();
                    }

                    @Override
                    public void onError(ApiException e) {
                        ToastUtil.showFail("设置失败");
                    }

                    @Override
                    public void onFailed(BaseResult result) {
                        ToastUtil.showFail("设置失败");
                    }
                });
    }
}
