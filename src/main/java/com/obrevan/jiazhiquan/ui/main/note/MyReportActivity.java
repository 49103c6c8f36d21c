/*
 * Builds a report screen where the user picks one reason from a server-loaded grid, writes a
 * description and attaches up to four images, then sends it all as one report about the item whose
 * id and type arrive in the launching intent. Two lists drive the image strip: uploadedImages
 * holds the picked images, and selectedImages is what the adapter shows, which is the same entries
 * plus an add tile while there is room. Tapping post validates the form and then uploads images
 * one at a time. Each upload callback stores its returned url and moves on, and the final step
 * joins the urls and submits the report.
 */
package com.obrevan.jiazhiquan.ui.main.note;

import com.yqritc.recyclerviewflexibledivider.VerticalDividerItemDecoration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obrevan.jiazhiquan.R;
import com.obrevan.jiazhiquan.base.BaseActivity;
import com.obrevan.jiazhiquan.http.ApiService;
import com.obrevan.jiazhiquan.http.BaseResult;
import com.obrevan.jiazhiquan.http.RealCallback;
import com.obrevan.jiazhiquan.http.bean.AddImageBean;
import com.obrevan.jiazhiquan.http.bean.response.OperationResponseBean;
import com.obrevan.jiazhiquan.http.bean.response.ReportTypeResponseBean;
import com.obrevan.jiazhiquan.util.GlideEngine;
import com.obrevan.jiazhiquan.util.ImageCompressEngine;
import com.obrevan.jiazhiquan.util.MeSandboxFileEngine;
import com.obrevan.jiazhiquan.util.StaticValue;
import com.obrevan.jiazhiquan.view.ReportTypeItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;

import app.ui.binding.MyReportActivityBinding;
import app.core.util.ToastUtil;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.luck.picture.lib.basic.PictureSelector;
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

public class MyReportActivity extends BaseActivity<MyReportActivityBinding> implements View.OnClickListener {
    /**
     * Kind of the reported target, read from the intent extra "type" (1 when absent); it picks the
     * reason category and is sent with the report.
     */
    private int type;

    private ImageAdapter imageAdapter;
    /**
     * Entries the image strip shows: the picked images followed by one add tile while fewer than
     * four entries exist; rebuilt from uploadedImages after each change.
     */
    private List<AddImageBean> selectedImages = new ArrayList<>();
    /**
     * The picked images only, newest pick first; an entry's url stays empty until its upload
     * succeeds, which lets a later post skip images already sent.
     */
    private List<AddImageBean> uploadedImages = new ArrayList<>();

    private ReportTypeAdapter typeAdapter;
    private List<ReportTypeResponseBean> reportTypes = new ArrayList<>();
    /**
     * Position of the chosen reason in reportTypes, or -1 for none; validation refuses to post
     * while it is -1.
     */
    private int selectedTypeIndex = -1;
    private String targetId = "";

    @Override
    public MyReportActivityBinding createBinding() {
        return MyReportActivityBinding.inflate(getLayoutInflater());
    }

    /**
     * Renders two item kinds: a picked image loaded from its local path, and the add tile with a
     * counter.
     */
    public class ImageAdapter extends BaseMultiItemQuickAdapter<AddImageBean, BaseViewHolder> {
        private ImageAdapter() {
            addItemType(StaticValue.ADD_IMAGE_ITEM, R.layout.view_image_add);
            addItemType(StaticValue.ADD_IMAGE_VIEW, R.layout.view_add_image);
        }

        @Override
        public void convert(BaseViewHolder holder, AddImageBean item) {
            int itemType = holder.getItemViewType();
            switch (itemType) {
                case StaticValue.ADD_IMAGE_ITEM:
                    Glide.with(getContext())
                            .load(new File(item.getPath()))
                            .into((ImageView) holder.getView(R.id.iv_image));
                    break;
                case StaticValue.ADD_IMAGE_VIEW:
                default:
                    // The counter reads the size of selectedImages, add tile included, with 1 as
                    // the floor; for example two picked images plus the tile give "3/4".
                    int i = selectedImages.size();
                    i = i > 0 ? i : 1;
                    ((TextView) holder.getView(R.id.tv_add_dec)).setText(i + "/4");
                    break;
            }
        }

    }

    /**
     * Appends the add tile unless the strip already holds four entries, which keeps the strip at
     * four tiles at most.
     */
    private void addPlaceholderImage() {
        if (selectedImages.size() >= 4)
            return;
        AddImageBean image = new AddImageBean();
        image.setType(StaticValue.ADD_IMAGE_VIEW);
        selectedImages.add(image);
    }

    /**
     * Opens the gallery for images only, capped at maxSelectNum, which the caller passes as the
     * free slots, e.g. 4 - 1 = 3 when one image is attached.
     */
    private void openImagePicker(int maxSelectNum) {
        PictureSelector.create(this)
                .openGallery(com.luck.picture.lib.config.SelectMimeType.ofImage())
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
                            LocalMedia media = result.get(i);
                            AddImageBean image = new AddImageBean();
                            image.setType(StaticValue.ADD_IMAGE_ITEM);
                            image.setPath(media.getAvailablePath());
                            // Each pick is inserted at index 0, so new picks appear before older
                            // ones, and within one batch the last picked image ends up first.
                            uploadedImages.add(0, image);
                        }
                        // Rebuild the display list from the picked images and re-add the tile only
                        // when room remains.
                        selectedImages.clear();
                        selectedImages.addAll(uploadedImages);
                        if (uploadedImages.size() < 4)
                            addPlaceholderImage();
                        imageAdapter.setList(selectedImages);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    /**
     * Lays out reason names and highlights the one at selectedTypeIndex in a different colour and
     * selected state.
     */
    public class ReportTypeAdapter extends BaseQuickAdapter<ReportTypeResponseBean, BaseViewHolder> {
        private ReportTypeAdapter() {
            super(R.layout.view_report_type_item);
        }

        @Override
        public void convert(BaseViewHolder holder, ReportTypeResponseBean item) {
            TextView content = holder.getView(R.id.tv_content);
            content.setText(item.getName());
            // Compares against the layout position, so the highlight follows selectedTypeIndex
            // whenever the rows are rebound.
            if (selectedTypeIndex == holder.getLayoutPosition()) {
                content.setSelected(true);
                content.setTextColor(Color.parseColor("#3D72FF"));
            } else {
                content.setSelected(false);
                content.setTextColor(Color.parseColor("#141E2F"));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        // The report target id and type come from the launching intent; both are sent unchanged
        // with the report.
        targetId = getIntent().getStringExtra("id");
        System.out.println("targetId: " + targetId);
        type = getIntent().getIntExtra("type", 1);
        binding.header.layoutBack.setOnClickListener(this);
        binding.header.tvTitle.setText("举报");
        binding.header.tvRight.setText(R.string.post);
        binding.header.layoutRight.setOnClickListener(this);
        binding.wordCount.setText(getString(R.string.my_feedback_number_of_words, 0));
        binding.title.setText("请选择举报理由");
        binding.subtitle.setText("举报描述");
        binding.adviceInput.setHint("详细描述举报理由...");
        binding.adviceInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the trimmed length, so leading and trailing spaces are not
                // counted.
                String chars = s.toString().trim();
                binding.wordCount.setText(getString(R.string.my_feedback_number_of_words, chars.length()));
            }
        });
        imageAdapter = new ImageAdapter();
        LinearLayoutManager layoutManager= new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // A transparent divider only adds a fixed gap between image tiles in the horizontal strip.
        binding.list.addItemDecoration(new VerticalDividerItemDecoration.Builder(this)
                .color(ContextCompat.getColor(this, R.color.transparent))
                .sizeResId(R.dimen.divider_12)
                .build()
        );
        binding.list.setLayoutManager(layoutManager);
        binding.list.setAdapter(imageAdapter);
        imageAdapter.addChildClickViewIds(R.id.iv_delete);
        imageAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Removal matches the tapped entry by object, since selectedImages holds the same
                // instances as uploadedImages; the strip is then rebuilt with the add tile
                // restored.
                if (view.getId() == R.id.iv_delete) {
                    AddImageBean remove = selectedImages.get(position);
                    uploadedImages.remove(remove);
                    selectedImages.clear();
                    selectedImages.addAll(uploadedImages);
                    addPlaceholderImage();
                    imageAdapter.setList(selectedImages);
                }
            }
        });
        imageAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                AddImageBean item = selectedImages.get(position);
                // Only the add tile opens the picker; tapping a picked image does nothing.
                if (item.getItemType() != StaticValue.ADD_IMAGE_ITEM) {
                    openImagePicker(4 - uploadedImages.size());
                }
            }
        });

        // On first show uploadedImages is empty, so the strip starts with the add tile alone.
        selectedImages.clear();
        selectedImages.addAll(uploadedImages);
        addPlaceholderImage();

        imageAdapter.setList(selectedImages);

        typeAdapter = new ReportTypeAdapter();
        // Reasons are laid out three per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        binding.reportTypeList.setLayoutManager(gridLayoutManager);
        binding.reportTypeList.addItemDecoration(new ReportTypeItemDecoration((int)getResources().getDimension(R.dimen.divider_12), (int)getResources().getDimension(R.dimen.divider_14)));
        binding.reportTypeList.setAdapter(typeAdapter);
        typeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Resubmitting the same list rebinds the rows, so the old highlight clears and the
                // new one shows.
                selectedTypeIndex = position;
                typeAdapter.setList(reportTypes);
            }
        });

        // Reasons are fetched only after typeAdapter exists, since the success callback fills it.
        loadFeedbackTypes();
    }

    /**
     * Loads the reason list for the current target type; on failure the list stays empty, so no
     * reason can be chosen and posting is refused.
     */
    private void loadFeedbackTypes() {
        ApiService apiService = ApiClient.create(ApiService.class);
        // Map the report target type to the category of reasons to list
        int feedbackType = type == 5 ? 1 : (type == 3 || type == 4 ? 2 : 0);
        apiService.listFeedbackType(feedbackType).enqueue(this, new RealCallback<List<ReportTypeResponseBean>>(this) {
            @Override
            public void onSuccess(List<ReportTypeResponseBean> data) {
                // Replacing the contents in place keeps the same list instance that the click
                // handler resubmits and submitFeedback indexes into.
                reportTypes.clear();
                reportTypes.addAll(data);
                typeAdapter.setList(reportTypes);
            }

            @Override
            public void onFailed(BaseResult result) {
            }

            @Override
            public void onError(ApiException e) {
            }

            @Override
            public void onCompleted(retrofit2.Call<BaseResult<List<ReportTypeResponseBean>>> call) {
            }

            @Override
            public void onStart(retrofit2.Call<BaseResult<List<ReportTypeResponseBean>>> call) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.layout_back) {
            onBackPressed();
        } else if (id == R.id.layout_right) {
            validateAndSubmit();
        }
    }

    /**
     * Checks the reason and description, then either starts uploading from the first image that
     * still lacks a url or submits at once when every image already has one or none are attached.
     */
    private void validateAndSubmit() {
        String advice = binding.adviceInput.getText().toString().trim();
        if (selectedTypeIndex == -1) {
            ToastUtil.showInfo("请选择举报理由");
            return;
        }
        if (TextUtils.isEmpty(advice)) {
            ToastUtil.showInfo("描述不能为空");
            return;
        }
        final int size = uploadedImages.size();
        if (size > 0) {
            // Example with three images where only the first has a url from an earlier failed
            // post: index 1 is empty, so uploadImage(1, 3) starts and the loop stops; if all three
            // had urls the loop reaches index 2 and submits.
            for (int i = 0; i < uploadedImages.size(); i++) {
                String url = uploadedImages.get(i).getUrl();
                if (TextUtils.isEmpty(url)) {
                    uploadImage(i, size);
                    break;
                }
                if (i == size - 1) {
                    submitFeedback();
                }
            }
        } else {
            submitFeedback();
        }
    }

    // Uploads the image at index i, then continues with the next image without a url, or submits
    private void uploadImage(int i, int size) {
        String filePath = uploadedImages.get(i).getPath();
        File file = new File(filePath);
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("", file.getName(), requestBody);
        Map<String, String> params = new HashMap<>();
        params.put("dir", "feedback");
        params.put("isImage", "1");
        ApiClient.create(ApiService.class).uploadFile(params, body).enqueue(this, new RealCallback<OperationResponseBean>(this) {

            @Override
            public void onSuccess(OperationResponseBean data) {
                String url = data.getUrl();
                Log.d("BaseActivity", "url: " + url);
                // The url is stored through selectedImages at index i; both lists hold the same
                // instances in the same order for every picked index, so the entry in
                // uploadedImages gets it too.
                AddImageBean changeData = selectedImages.get(i);
                changeData.setUrl(url);
                // After the last index the report is sent; otherwise the loop looks ahead for an
                // entry still lacking a url and uploads from i + 1, or submits if none remains.
                if (i == size - 1) {
                    submitFeedback();
                } else {
                    for (int j = i + 1; j < size; j++) {
                        if (TextUtils.isEmpty(uploadedImages.get(j).getUrl())) {
                            uploadImage(i + 1, size);
                            break;
                        }
                        if (j == size - 1) {
                            submitFeedback();
                        }
                    }
                }
            }

            @Override
            public void onError(ApiException e) {
                // A failed upload stops the chain; urls already stored stay on their entries, so
                // the next post resumes from the first missing one.
                showFailMessage("反馈失败");
            }

            @Override
            public void onFailed(BaseResult result) {
                showFailMessage("反馈失败");
            }

            @Override
            public void onCompleted(retrofit2.Call<BaseResult<OperationResponseBean>> call) {
                dismissLoading();
            }

            @Override
            public void onStart(retrofit2.Call<BaseResult<OperationResponseBean>> call) {
                // Loading is shown and hidden around each single upload rather than around the
                // whole chain.
                showLoading();
            }
        });
    }

    /**
     * Joins the image urls with commas in list order, e.g. three urls give "a,b,c" and no images
     * give an empty string, then sends them with the reason name, description, target type and id.
     */
    private void submitFeedback() {
        String url = "";
        for (int i = 0; i < uploadedImages.size(); i++) {
            url += (uploadedImages.get(i).getUrl());
            if (i < uploadedImages.size() - 1) {
                url += ",";
            }
        }
        String advice = binding.adviceInput.getText().toString().trim();
        String typeName = "";
        // The guard leaves typeName empty when no reason is chosen; on the post path
        // validateAndSubmit already requires one.
        if (selectedTypeIndex > -1) {
            typeName = reportTypes.get(selectedTypeIndex).getName();
        }
        ApiClient.create(ApiService.class).feedback(typeName,
                advice, url, "", "", type, targetId).enqueue(this, new RealCallback<OperationResponseBean>(this) {

            @Override
            public void onSuccess(OperationResponseBean data) {
                // On success the screen closes; both failure paths show the server or error
                // message and leave the form open so the user can post again.
                showMessage("举报成功");
                finish();
            }

            @Override
            public void onError(ApiException e) {
                showFailMessage(e.getMessage());
            }

            @Override
            public void onFailed(BaseResult result) {
                showFailMessage(result.getErrorMessage());
            }

            @Override
            public void onCompleted(retrofit2.Call<BaseResult<OperationResponseBean>> call) {
                dismissLoading();
            }

            @Override
            public void onStart(retrofit2.Call<BaseResult<OperationResponseBean>> call) {
                showLoading();
            }
        });
    }
}
