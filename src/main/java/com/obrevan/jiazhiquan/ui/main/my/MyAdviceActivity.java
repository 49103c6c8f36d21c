/*
 * Feedback form with a description, a contact name, an optional phone number and up to four
 * images. pickedImages holds the chosen images, and displayImages is rebuilt from it after every
 * change, with an extra "add" tile appended while fewer than four are shown. On submit, the text
 * is validated first. Then images that have no URL yet are uploaded one at a time, each success
 * storing its URL on the shared bean, and only after all have URLs is postFeedback called with
 * them joined by commas. Upload and post show a loading indicator for their duration and report
 * failures with a message.
 */
package com.obrevan.jiazhiquan.ui.main.my;

import com.yqritc.recyclerviewflexibledivider.VerticalDividerItemDecoration;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obrevan.jiazhiquan.R;
import com.obrevan.jiazhiquan.base.BaseActivity;
import com.obrevan.jiazhiquan.http.ApiService;
import com.obrevan.jiazhiquan.http.BaseResult;
import com.obrevan.jiazhiquan.http.RealCallback;
import com.obrevan.jiazhiquan.http.bean.AddImageBean;
import com.obrevan.jiazhiquan.http.bean.response.OperationResponseBean;
import com.obrevan.jiazhiquan.util.GlideEngine;
import com.obrevan.jiazhiquan.util.ImageCompressEngine;
import com.obrevan.jiazhiquan.util.MeSandboxFileEngine;
import com.obrevan.jiazhiquan.util.StaticValue;
import com.obrevan.jiazhiquan.util.Utils;
import com.luck.picture.lib.entity.LocalMedia;

import app.ui.binding.MyAdviceBinding;
import app.core.util.ToastUtil;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.obrevan.jiazhiquan.http.ApiException;
import com.obrevan.jiazhiquan.http.ApiClient;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class MyAdviceActivity extends BaseActivity<MyAdviceBinding> implements View.OnClickListener {
    /**
     * 列表中显示的图片，未满4张时末尾附加一个添加项
     */
    private List<AddImageBean> displayImages = new ArrayList<>();

    /**
     * Images chosen by the user, newest first. Each bean gains a URL once uploaded. displayImages
     * holds the same bean objects plus the add tile.
     */
    private List<AddImageBean> pickedImages = new ArrayList<>();

    private ImageGridAdapter imageAdapter;

    @Override
    public MyAdviceBinding createBinding() {
        return MyAdviceBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        binding.head.ivRight.setVisibility(View.GONE);
        binding.head.layoutBack.setOnClickListener(this);
        binding.head.tvTitle.setText("意见反馈");
        binding.head.tvRight.setText(R.string.post);
        binding.head.layoutRight.setOnClickListener(this);
        binding.tvNumberOfWords.setText(getString(R.string.my_feedback_number_of_words, 0));
        // The counter under the description shows the trimmed length, so leading and trailing
        // spaces are not counted.
        binding.etAdvice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String trim = editable.toString().trim();
                binding.tvNumberOfWords.setText(getString(R.string.my_feedback_number_of_words, trim.length()));
            }
        });
        imageAdapter = new ImageGridAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        binding.rvList.addItemDecoration(
                new VerticalDividerItemDecoration.Builder(this)
                        .color(androidx.core.content.ContextCompat.getColor(this, R.color.transparent))
                        .sizeResId(R.dimen.divider_12)
                        .build()
        );
        binding.rvList.setLayoutManager(layoutManager);
        binding.rvList.setAdapter(imageAdapter);
        imageAdapter.addChildClickViewIds(R.id.iv_delete);
        imageAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                int id = view.getId();
                if (id == R.id.iv_delete) {
                    // Deleting removes the bean from pickedImages and rebuilds the display list.
                    // The add tile reappears because the count is now below four.
                    AddImageBean remove = displayImages.get(position);
                    pickedImages.remove(remove);
                    displayImages.clear();
                    displayImages.addAll(pickedImages);
                    addAddItem();
                    imageAdapter.setList(displayImages);
                }
            }
        });
        imageAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                AddImageBean item = displayImages.get(position);
                // Only the add tile (type ADD_IMAGE_VIEW) opens the picker, limited to the free
                // slots, e.g. with 1 image picked up to 3 more can be chosen. With four images
                // there is no add tile, so taps on images do nothing.
                if (item.getItemType() != StaticValue.ADD_IMAGE_ITEM) {
                    int maxSelectNum = 4 - pickedImages.size();
                    pickImages(maxSelectNum);
                }
            }
        });
        // pickedImages is empty at start, so the grid initially holds just the add tile.
        displayImages.clear();
        displayImages.addAll(pickedImages);
        addAddItem();
        imageAdapter.setList(displayImages);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.layout_back) {
            onBackPressed();
        } else if (viewId == R.id.layout_right) {
            submitFeedback();
        }
    }

    /**
     * Validates, then either posts directly or starts the upload chain. Nothing is sent while the
     * description is empty or a given contact number is not a valid mobile number.
     */
    private void submitFeedback() {
        String s = binding.etAdvice.getText().toString().trim();
        if (TextUtils.isEmpty(s)) {
            ToastUtil.showInfo("描述不能为空");
            return;
        }
        String contactInfo = binding.etContactInformation.getText().toString().trim();
        if (!TextUtils.isEmpty(contactInfo) && !Utils.isMobilPhone(contactInfo)) {
            ToastUtil.showInfo("手机号格式不正确");
            return;
        }
        // The first image without a URL starts uploadImage and the loop returns. If every image
        // already has a URL, the loop reaches the last index and posts. E.g. after a failed second
        // upload, resubmitting skips the first image and uploads from the second.
        int imageSize = pickedImages.size();
        if (imageSize > 0) {
            for (int i = 0; i < pickedImages.size(); i++) {
                String url = pickedImages.get(i).getUrl();
                if (TextUtils.isEmpty(url)) {
                    uploadImage(i, imageSize);
                    return;
                } else if (i == imageSize - 1) {
                    postFeedback();
                }
            }
        } else {
            postFeedback();
        }
    }

    /**
     * Uploads the image at index as a multipart file with dir=feedback and isImage=1. On success
     * it stores the URL and either continues the chain or posts the feedback.
     */
    private void uploadImage(int index,int imageSize) {
        String path = pickedImages.get(index).getPath();
        File file =  new File(path);
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"),file );
        MultipartBody.Part body = MultipartBody.Part.createFormData("",file.getName(),requestBody);

        Map<String, String> requestBodyMap = new HashMap<>();
        requestBodyMap.put("dir", "feedback");
        requestBodyMap.put("isImage", "1");
        ApiClient.create(ApiService.class).uploadFile(requestBodyMap,body).enqueue(this, new RealCallback<OperationResponseBean>(this) {
            @Override
            public void onSuccess(OperationResponseBean response) {
                String url = response.getUrl();
                Log.d("BaseActivity", "url: " + url);
                // displayImages was filled from pickedImages, so for indices below the picked
                // count it holds the same bean objects. Setting the URL here also updates the bean
                // in pickedImages.
                displayImages.get(index).setUrl(url);
                // When images remain after this one and any of them still lacks a URL, the chain
                // continues with the image at index+1. When none lacks a URL, or this was the last
                // image, the feedback is posted.
                if (index != imageSize - 1) {
                    for (int i = index + 1; i < imageSize; i++) {
                        String url1 = pickedImages.get(i).getUrl();
                        if (TextUtils.isEmpty(url1)){
                            uploadImage(index+1,imageSize);
                            return;
                        }else if (i == imageSize - 1){
                            postFeedback();
                        }
                    }
                }else{
                    postFeedback();
                }
            }

            @Override
            public void onCompleted(retrofit2.Call<BaseResult<OperationResponseBean>> call) {
                dismissLoading();
            }

            @Override
            public void onStart(retrofit2.Call<BaseResult<OperationResponseBean>> call) {
                showLoading();
            }

            @Override
            public void onError(ApiException error) {
                // On failure the chain stops. URLs already stored stay on their beans, so the next
                // submit only uploads what is still missing.
                Log.d("BaseActivity", "error: " + error.getMessage());
                showFailMessage("反馈失败");
            }

            @Override
            public void onFailed(BaseResult response) {
                Log.d("BaseActivity", "error: " + response.getErrorMessage());
                showFailMessage("反馈失败");
            }
        });
    }

    private void postFeedback() {
        // Image URLs are joined by commas with no trailing comma, e.g. URLs a, b, c give "a,b,c".
        // With no images the string stays empty.
        String images = "";
        for (int i = 0; i < pickedImages.size(); i++) {
            images += pickedImages.get(i).getUrl();
            if (i < pickedImages.size() - 1) {
                images += ",";
            }
        }
        String content = binding.etAdvice.getText().toString().trim();
        String contacts = binding.etContacts.getText().toString().trim();
        String contactInfo = binding.etContactInformation.getText().toString().trim();
        // Only the description, image list, contact name and contact number come from the form.
        // The remaining arguments are passed fixed as empty strings and 0.
        ApiClient.create(ApiService.class).feedback("",content,images,contacts,contactInfo,0,"").enqueue(this, new RealCallback<OperationResponseBean>(this) {
            @Override
            public void onSuccess(OperationResponseBean response) {
                showMessage("反馈成功");
                finish();
            }

            @Override
            public void onCompleted(retrofit2.Call<BaseResult<OperationResponseBean>> call) {
                dismissLoading();
            }

            @Override
            public void onStart(retrofit2.Call<BaseResult<OperationResponseBean>> call) {
                showLoading();
            }

            @Override
            public void onError(ApiException error) {
                showFailMessage("反馈失败");
            }

            @Override
            public void onFailed(BaseResult response) {
                showFailMessage("反馈失败");
            }
        });
    }

    /**
     * 选择图片
     *
     * @param maxSelectNum 可以选择的图片的最大数量
     */
    private void pickImages(int maxSelectNum) {
        // Opens the gallery for images only, GIFs included, with no camera entry. The choice is
        // capped at maxSelectNum, and images pass through the given compress and sandbox engines.
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .isDisplayCamera(false)
                .isGif(true)
                .setImageEngine(GlideEngine.createGlideEngine())
                .setMaxSelectNum(maxSelectNum)
                .setCompressEngine(new ImageCompressEngine())
                .setSandboxFileEngine(new MeSandboxFileEngine())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        for (int i = 0; i < result.size(); i++) {
                            LocalMedia localMedia = result.get(i);
                            AddImageBean addImageBean = new AddImageBean();
                            addImageBean.setType(StaticValue.ADD_IMAGE_ITEM);
                            addImageBean.setPath(localMedia.getAvailablePath());
                            // Each chosen image is inserted at index 0, so new images appear
                            // before earlier ones and a batch ends up in reverse selection order.
                            pickedImages.add(0, addImageBean);
                        }
                        displayImages.clear();
                        displayImages.addAll(pickedImages);
                        if (pickedImages.size() < 4) {
                            addAddItem();
                        }
                        imageAdapter.setList(displayImages);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    /**
     * Appends the add tile unless the list already holds four items, so the grid never exceeds
     * four entries.
     */
    private void addAddItem() {
        if (displayImages.size() >= 4) {
            return;
        }
        AddImageBean addImageBean = new AddImageBean();
        addImageBean.setType(StaticValue.ADD_IMAGE_VIEW);
        displayImages.add(addImageBean);
    }

    /**
     * Two row types: ADD_IMAGE_ITEM shows a picked image from its local path, and ADD_IMAGE_VIEW
     * is the add tile showing a count.
     */
    public class ImageGridAdapter extends BaseMultiItemQuickAdapter<AddImageBean, BaseViewHolder> {
        private ImageGridAdapter() {
            super();
            this.addItemType(StaticValue.ADD_IMAGE_ITEM, R.layout.view_image_add);
            this.addItemType(StaticValue.ADD_IMAGE_VIEW, R.layout.view_add_image);
        }

        @Override
        public void convert(BaseViewHolder holder, AddImageBean item) {
            switch (holder.getItemViewType()) {
                case StaticValue.ADD_IMAGE_VIEW:
                default:
                    // The count is the size of displayImages, which includes the add tile itself,
                    // e.g. two images plus the tile read "3/4". A size of zero is shown as 1.
                    int size = displayImages.size();
                    if (size <= 0) {
                        size = 1;
                    }
                    TextView tvAddDec = holder.getView(R.id.tv_add_dec);
                    tvAddDec.setText(size + "/4");
                    break;
                case StaticValue.ADD_IMAGE_ITEM:
                    Glide.with(getContext()).load(new File(item.getPath())).into((ImageView) holder.getView(R.id.iv_image));
                    break;
            }
        }
    }
}
