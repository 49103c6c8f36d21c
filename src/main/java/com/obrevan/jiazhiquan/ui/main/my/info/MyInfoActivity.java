/*
 * Shows the signed-in user's profile and lets each part of it be edited. onResume reloads the
 * cached AuthorBean into the views, and onClick sends taps to other editing screens, to the
 * description editor (request code 1) or to a logout confirmation. When the server accepts an edit
 * here, the change is copied into profile and saved by saveUserInfo, so the local copy, the screen
 * and the server agree. The avatar path goes from camera or gallery, through a square crop by the
 * inner PictureCropEngine, to uploadImage, whose returned URL is then passed to updateHeadImage.
 */
package com.obrevan.jiazhiquan.ui.main.my.info;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obrevan.jiazhiquan.R;
import com.obrevan.jiazhiquan.base.BaseActivity;
import com.obrevan.jiazhiquan.http.ApiService;
import com.obrevan.jiazhiquan.http.BaseResult;
import com.obrevan.jiazhiquan.http.RealCallback;
import com.obrevan.jiazhiquan.http.bean.AuthorBean;
import com.obrevan.jiazhiquan.http.bean.response.OperationResponseBean;
import com.obrevan.jiazhiquan.ui.main.mine.BgChangeActivity;
import com.obrevan.jiazhiquan.ui.main.mine.HeadChangeActivity;
import com.obrevan.jiazhiquan.ui.main.my.ChangeNameActivity;
import com.obrevan.jiazhiquan.util.GlideEngine;
import com.obrevan.jiazhiquan.util.ImageLoaderUtils;
import com.obrevan.jiazhiquan.util.MeSandboxFileEngine;
import com.obrevan.jiazhiquan.view.dialog.CenterDialog;
import com.obrevan.jiazhiquan.view.dialog.ChangeNickNameDialog;
import com.obrevan.jiazhiquan.view.dialog.ChoiceImageDialog;
import com.obrevan.jiazhiquan.view.interfaces.OnCenterDialogClickListener;
import com.obrevan.jiazhiquan.view.interfaces.OnConfirmResultDialogClickListener;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.style.SelectMainStyle;
import com.luck.picture.lib.style.TitleBarStyle;
import com.tencent.mmkv.MMKV;

import app.ui.binding.MyInfoBinding;
import app.core.Router;
import app.core.util.ToastUtil;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.utils.StyleUtils;
import com.obrevan.jiazhiquan.http.ApiClient;
import com.obrevan.jiazhiquan.http.ApiException;
import com.yalantis.ucrop.UCropImageEngine;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;

/**
 * 个人资料页
 */
public class MyInfoActivity extends BaseActivity<MyInfoBinding> implements View.OnClickListener {

    /**
     * Cached profile of the signed-in user; it is refreshed from getAuthor() on every onResume,
     * so edits made in other screens show up on return. Several handlers dereference it without a
     * null check.
     */
    private AuthorBean profile;
    /**
     * Created on first use by showChangeNameDialog and reused after that; updateAlias dismisses it
     * only once the server accepts the new name, so a failed request leaves it on screen.
     */
    private ChangeNickNameDialog nickNameDialog;

    @Override
    public MyInfoBinding createBinding() {
        return MyInfoBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView() {
        // Every row's listener is this activity, so all taps go to onClick, which picks the action
        // from the view id.
        binding.head.layoutBack.setOnClickListener(this);
        binding.head.tvTitle.setText("编辑资料");
        binding.tvLogout.setOnClickListener(this);
        binding.rlHead.setOnClickListener(this);
        binding.rlNick.setOnClickListener(this);
        binding.llDes.setOnClickListener(this);
        binding.llBgchange.setOnClickListener(this);
        binding.layoutLabel.setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable @org.jetbrains.annotations.Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the one onClick uses to open MyProfileActivity. That screen returns
        // RESULT_OK only after the server has stored the text, so the "dec" extra is applied to
        // the view, profile and the MMKV cache here without another request.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            String dec = data.getStringExtra("dec");
            binding.tvProfile.setText(dec);
            profile.setDescription(dec);
            saveUserInfo();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        // The ids compared below must match the views wired in initView; a tap on any other view
        // does nothing.
        int id = v.getId();
        if (id == R.id.layout_back) {
            onBackPressed();
        } else if (id == R.id.rl_head) {
            startActivity(new Intent(this, HeadChangeActivity.class));
        } else if (id == R.id.rl_nick) {
            // The name editor is opened only while a profile is cached, and it gets the current
            // alias as its "name" extra to prefill.
            if (profile != null) {
                startActivity(new Intent(this, ChangeNameActivity.class).putExtra("name",profile.getAlias()));
            }
        } else if (id == R.id.ll_des) {
            if (profile != null) {
                // Started for a result with request code 1, which onActivityResult matches; "dec"
                // passes the current description so the editor opens prefilled.
                startActivityForResult(new Intent(this, MyProfileActivity.class).putExtra("dec",profile.getDescription()),1);
            }
        } else if (id == R.id.tv_logout) {
            // The left button's handler is empty; logout() is called only from the right button,
            // which is labelled and set up just below.
            CenterDialog dialog = new CenterDialog();
            dialog.setRightDismiss(true);
            dialog.setRightString("退出");
            dialog.setContent("是否确定退出？");
            dialog.setOnCenterDialogClickListener(new OnCenterDialogClickListener() {
                @Override
                public void onLeft(View view) {

                }

                @Override
                public void onRight(View view) {
                    logout();
                }
            });
            dialog.show(getSupportFragmentManager(), "logout");
        } else if (id == R.id.ll_bgchange) {
            startActivity(new Intent(this, BgChangeActivity.class));
        } else if (id == R.id.layout_label) {
            // Label settings are opened through the Router singleton rather than by an explicit
            // Intent to a class here.
            Router.Companion.getInstance().goToLabelSettingActivity(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-read every time the screen becomes visible. When getAuthor returns null, profile
        // becomes null and the views keep whatever they showed before.
        profile = getAuthor();
        if (profile != null) {
            // Glide shows the placeholder while the head image loads and the default user icon if
            // the load fails, for example on a null or broken URL.
            Glide.with(this).load(profile.getHeadImage())
                    .placeholder(R.mipmap.img_load_placeholder)
                    .error(R.mipmap.icon_user_head_default)
                    .into(binding.ivHead);
            binding.tvNickName.setText(profile.getAlias());
            binding.tvProfile.setText(profile.getDescription());
            // The label row and its divider are shown only when job info, its setting and a
            // non-empty job all exist. A setting whose job is "" hides both. The text shown is
            // getPublicLabel, not the job itself.
            if (profile.getJobInfo() != null && profile.getJobInfo().getSetting() != null
                    && !TextUtils.isEmpty(profile.getJobInfo().getSetting().getJob())) {
                binding.llLabel.setVisibility(View.VISIBLE);
                binding.vLineLabel.setVisibility(View.VISIBLE);
                binding.tvLabel.setText(profile.getJobInfo().getPublicLabel());
            } else {
                binding.llLabel.setVisibility(View.GONE);
                binding.vLineLabel.setVisibility(View.GONE);
            }
        }
    }

    private void dismissNickNameDialog() {
        // dismissAllowingStateLoss lets this run from a network callback even after the activity's
        // state may have been saved, where a plain dismiss could throw.
        if (nickNameDialog != null) {
            nickNameDialog.dismissAllowingStateLoss();
        }
    }

    private void saveUserInfo() {
        // Serialises the whole profile with Gson and overwrites the "info" entry in the default
        // MMKV store. It is called after each successful edit in this class: description, alias
        // and head image.
        String toJson = new Gson().toJson(profile);
        MMKV.defaultMMKV().encode("info", toJson);
    }

    /**
     * The alias is written to profile and the screen only after the server reports success; on
     * failure or error the old name stays and only a toast is shown.
     */
    private void updateAlias(final String alias) {
        // onStart shows the loading indicator and onCompleted hides it; the success and failure
        // handlers only update data or show a toast.
        ApiClient.create(ApiService.class)
                .updateAlias(alias)
                .enqueue(this, new RealCallback<OperationResponseBean>(this) {
                    @Override
                    public void onStart(Call<BaseResult<OperationResponseBean>> call) {
                        showLoading();
                    }

                    @Override
                    public void onSuccess(OperationResponseBean data) {
                        dismissNickNameDialog();
                        profile.setAlias(alias);
                        binding.tvNickName.setText(alias);
                        saveUserInfo();
                    }

                    @Override
                    public void onFailed(BaseResult failed) {
                        ToastUtil.showFail("修改失败");
                    }

                    @Override
                    public void onError(ApiException error) {
                        ToastUtil.showFail("修改失败");
                    }

                    @Override
                    public void onCompleted(Call<BaseResult<OperationResponseBean>> call) {
                        dismissLoading();
                    }
                });
    }

    /**
     * The dialog is created once and reused, so it keeps the alias profile had on first open;
     * show() is guarded so a second tap while it is already added does not add the fragment twice.
     */
    private void showChangeNameDialog() {
        if (nickNameDialog == null) {
            // The dialog is seeded with the alias at creation time, so profile must be non-null
            // when this first runs.
            nickNameDialog = new ChangeNickNameDialog(profile.getAlias());
            nickNameDialog.setOnCenterDialogClickListener(new OnConfirmResultDialogClickListener<String>() {
                @Override
                public void onConfirm(View view, String result) {
                    // An empty name only shows a toast and returns, with no request made; any
                    // other text goes to updateAlias.
                    if (TextUtils.isEmpty(result)) {
                        ToastUtil.showInfo("昵称不能为空");
                        return;
                    }
                    updateAlias(result);
                }
            });
        }
        if (nickNameDialog.isHidden() || !nickNameDialog.isAdded()) {
            nickNameDialog.show(getSupportFragmentManager(), "change_name");
        }
    }
    //=======================修改头像=======================

    private ChoiceImageDialog choiceImageDialog;

    /**
     * Uses the same create-once, guarded-show pattern as showChangeNameDialog. The left button
     * takes a photo with the camera and the right picks one image from the gallery. Both send the
     * image through PictureCropEngine before uploadImage.
     */
    private void showChoiceImageDialog() {
        if (choiceImageDialog == null) {
            choiceImageDialog = new ChoiceImageDialog();
            choiceImageDialog.setOnCenterDialogClickListener(new OnCenterDialogClickListener() {
                @Override
                public void onLeft(View view) {
                    PictureSelector.create(MyInfoActivity.this)
                            .openCamera(SelectMimeType.ofImage())
                            .setSandboxFileEngine(new MeSandboxFileEngine())
                            .setCropEngine(new PictureCropEngine())
                            .forResult(new OnResultCallbackListener<LocalMedia>() {
                                @Override
                                public void onResult(ArrayList<LocalMedia> result) {
                                    Log.d("BaseActivity", "take picture result: " + result.get(0).getAvailablePath());
                                    // Only the first result's path is uploaded; this path is taken
                                    // from the LocalMedia after the crop engine has run.
                                    uploadImage(result.get(0).getAvailablePath());
                                }

                                @Override
                                public void onCancel() {

                                }
                            });
                }

                @Override
                public void onRight(View view) {
                    // The gallery allows a single image and hides the camera tile, so the result
                    // list is expected to hold one entry.
                    PictureSelector.create(MyInfoActivity.this)
                            .openGallery(SelectMimeType.ofImage())
                            .setImageEngine(GlideEngine.createGlideEngine())
                            .isDisplayCamera(false)
                            .setMaxSelectNum(1)
                            .setCropEngine(new PictureCropEngine())
                            .forResult(new OnResultCallbackListener<LocalMedia>() {
                                @Override
                                public void onResult(ArrayList<LocalMedia> result) {
                                    Log.d("BaseActivity", "choice picture result: " + result.get(0).getAvailablePath());
                                    uploadImage(result.get(0).getAvailablePath());
                                }

                                @Override
                                public void onCancel() {

                                }
                            });
                }
            });
        }
        if (choiceImageDialog.isHidden() || !choiceImageDialog.isAdded()) {
            // showNow adds the dialog fragment at once instead of scheduling it, so isAdded is
            // already true if this method is called again right away.
            choiceImageDialog.showNow(getSupportFragmentManager(), "choice_image");
        }
    }

    /**
     * Connects the picture selector's crop hook to UCrop: it builds the source and destination
     * URIs, applies createCropOptions and gives UCrop a Glide-based image loader. As an inner
     * class it can use the activity's getSandboxPath and createCropOptions. Its private
     * constructor means only the enclosing activity creates it.
     */
    public class PictureCropEngine implements com.luck.picture.lib.engine.CropEngine {

        private PictureCropEngine() {
        }

        @Override
        public void onStartCrop(Fragment fragment, LocalMedia currentLocalMedia, ArrayList<LocalMedia> dataSource, int requestCode) {
            String currentCropPath = currentLocalMedia.getAvailablePath();
            Uri inputUri;
            if (PictureMimeType.isContent(currentCropPath) || PictureMimeType.isHasHttp(currentCropPath)) {
                inputUri = Uri.parse(currentCropPath);
            } else {
                inputUri = Uri.fromFile(new File(currentCropPath));
            }
            // The output name is "CROP_" plus a name from the selector's DateUtils, with ".jpg".
            // It is placed in the sandbox folder, so each crop writes its own file.
            String fileName = com.luck.picture.lib.utils.DateUtils.getCreateFileName("CROP_") + ".jpg";
            Uri destinationUri = Uri.fromFile(new File(getSandboxPath(), fileName));

            com.yalantis.ucrop.UCrop.Options options = createCropOptions();

            // UCrop receives the path of every selected item, not only the current one. With the
            // gallery limit of one, or a single camera shot, this list has one path.
            ArrayList<String> dataCropSource = new ArrayList<>();
            for (int i = 0; i < dataSource.size(); i++) {
                LocalMedia media = dataSource.get(i);
                dataCropSource.add(media.getAvailablePath());
            }
            com.yalantis.ucrop.UCrop uCrop = com.yalantis.ucrop.UCrop.of(inputUri, destinationUri, dataCropSource);
            uCrop.withOptions(options);
            uCrop.setImageEngine(new UCropImageEngine() {
                @Override
                public void loadImage(Context context, String url, ImageView imageView) {
                    // Returns without loading when ImageLoaderUtils rejects the context.
                    // Thumbnails are loaded at a fixed 180×180.
                    if (!ImageLoaderUtils.assertValidRequest(context)) {
                        return;
                    }
                    Glide.with(context).load(url).override(180, 180).into(imageView);
                }

                @Override
                public void loadImage(Context context, Uri url, int maxWidth, int maxHeight, UCropImageEngine.OnCallbackListener<Bitmap> call) {
                    if (!ImageLoaderUtils.assertValidRequest(context)) {
                        return;
                    }
                    // The bitmap is decoded no larger than UCrop's requested maximum and passed to
                    // its callback. A failed load passes null, so the callback is answered in both
                    // cases.
                    Glide.with(context).asBitmap().override(maxWidth, maxHeight).load(url).into(new com.bumptech.glide.request.target.CustomTarget<Bitmap>() {
                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }

                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                            if (call != null) {
                                call.onCall(resource);
                            }
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            if (call != null) {
                                call.onCall(null);
                            }
                        }
                    });
                }
            });
            // Started from the selector's fragment with the selector's requestCode, so the crop
            // result goes back to that fragment and reaches the forResult listener.
            uCrop.start(fragment.getActivity(), fragment, requestCode);
        }
    }

    private void updateHeadImage(final String url) {
        // Second step of the avatar change: it stores the uploaded URL as the user's head image on
        // the server, then updates profile, the avatar view and the cache.
        ApiClient.create(ApiService.class)
                .updateHeadImage(url)
                .enqueue(this, new RealCallback<OperationResponseBean>(this) {
                    @Override
                    public void onStart(Call<BaseResult<OperationResponseBean>> call) {
                        showLoading("上传中…");
                    }

                    @Override
                    public void onSuccess(OperationResponseBean data) {
                        // profile may still be null if onResume found no cached user; then the
                        // server is updated but nothing is shown or saved locally.
                        if (profile != null) {
                            profile.setHeadImage(url);
                            Glide.with(MyInfoActivity.this).load(profile.getHeadImage())
                                    .placeholder(R.mipmap.img_load_placeholder)
                                    .error(R.mipmap.icon_user_head_default)
                                    .into(binding.ivHead);
                            saveUserInfo();
                        }
                    }

                    @Override
                    public void onFailed(BaseResult failed) {
                        ToastUtil.showFail("更新头像失败");
                    }

                    @Override
                    public void onError(ApiException error) {
                        ToastUtil.showFail("更新头像失败");
                    }

                    @Override
                    public void onCompleted(Call<BaseResult<OperationResponseBean>> call) {
                        dismissLoading();
                    }
                });
    }

    /**
     * First step of the avatar change: uploads the cropped file as multipart with dir "member" and
     * isImage "1", then passes the returned URL to updateHeadImage. The loading indicator is
     * shown again by that second request after this one's onCompleted hides it.
     */
    private void uploadImage(String path) {
        File file = new File(path);
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("", file.getName(), requestFile);

        Map<String, String> params = new HashMap<>();
        params.put("dir", "member");
        params.put("isImage", "1");

        ApiClient.create(ApiService.class)
                .uploadFile(params, part)
                .enqueue(this, new RealCallback<OperationResponseBean>(this) {
                    @Override
                    public void onStart(Call<BaseResult<OperationResponseBean>> call) {
                        showLoading("上传中…");
                    }

                    @Override
                    public void onSuccess(OperationResponseBean data) {
                        // The URL the upload returns becomes the value sent to updateHeadImage;
                        // this request's onCompleted then hides the indicator just before the
                        // second request shows it again.
                        String url = data.getUrl();
                        Log.d("BaseActivity", "url: " + url);
                        updateHeadImage(url);
                    }

                    @Override
                    public void onFailed(BaseResult failed) {
                        ToastUtil.showFail("更新头像失败");
                    }

                    @Override
                    public void onError(ApiException error) {
                        ToastUtil.showFail("更新头像失败");
                    }

                    @Override
                    public void onCompleted(Call<BaseResult<OperationResponseBean>> call) {
                        dismissLoading();
                    }
                });
    }

    //===================裁剪=====================

    // 裁剪参数，颜色优先取图片选择器的样式
    private com.yalantis.ucrop.UCrop.Options createCropOptions() {
        // The frame is fixed at 1:1 with a circular dimmed overlay and no bottom controls, so the
        // user cannot change the aspect ratio or switch to a free-form crop.
        com.yalantis.ucrop.UCrop.Options options = new com.yalantis.ucrop.UCrop.Options();

        options.setHideBottomControls(true);
        options.setFreeStyleCropEnabled(false);
        options.setShowCropFrame(true);
        options.setShowCropGrid(true);
        options.setCircleDimmedLayer(true);
        options.withAspectRatio(1.0F, 1.0F);
        options.setCropOutputPathDir(getSandboxPath());
        options.isCropDragSmoothToCenter(false);
        options.isDragCropImages(false);
        // The GIF and WebP MIME types from getRequiredPermissions are passed as the types for
        // which cropping is skipped.
        options.setSkipCropMimeType(getRequiredPermissions());
        options.isForbidCropGifWebp(false);
        options.isForbidSkipMultipleCrop(false);
        options.setMaxScaleMultiplier(100.0F);
        // The selector's colours are used only when a selector style exists and its status bar
        // colour is non-zero. For example, a colour of 0 counts as unset and leads to the
        // grey-and-white fallback in the else branch.
        if (SelectorProviders.getInstance().getSelectorConfig().selectorStyle != null
                && SelectorProviders.getInstance().getSelectorConfig().selectorStyle.getSelectMainStyle().getStatusBarColor() != 0) {
            SelectMainStyle mainStyle = SelectorProviders.getInstance().getSelectorConfig().selectorStyle.getSelectMainStyle();
            boolean isThemeDarkStyle = mainStyle.isDarkStatusBarBlack();
            int statusBarColor = mainStyle.getStatusBarColor();
            options.isDarkStatusBarBlack(isThemeDarkStyle);
            // StyleUtils.checkStyleValidity decides whether the style colour is usable; if it is
            // not, grey is used instead.
            if (StyleUtils.checkStyleValidity(statusBarColor)) {
                options.setStatusBarColor(statusBarColor);
                options.setToolbarColor(statusBarColor);
            } else {
                options.setStatusBarColor(androidx.core.content.ContextCompat.getColor(this, R.color.ps_color_grey));
                options.setToolbarColor(androidx.core.content.ContextCompat.getColor(this, R.color.ps_color_grey));
            }
            // The title text colour is checked on its own, separately from the status bar colour,
            // and falls back to white when StyleUtils rejects it.
            TitleBarStyle titleBarStyle = SelectorProviders.getInstance().getSelectorConfig().selectorStyle.getTitleBarStyle();
            if (StyleUtils.checkStyleValidity(titleBarStyle.getTitleTextColor())) {
                options.setToolbarWidgetColor(titleBarStyle.getTitleTextColor());
            } else {
                options.setToolbarWidgetColor(androidx.core.content.ContextCompat.getColor(this, R.color.ps_color_white));
            }
        } else {
            options.setStatusBarColor(androidx.core.content.ContextCompat.getColor(this, R.color.ps_color_grey));
            options.setToolbarColor(androidx.core.content.ContextCompat.getColor(this, R.color.ps_color_grey));
            options.setToolbarWidgetColor(androidx.core.content.ContextCompat.getColor(this, R.color.ps_color_white));
        }

        return options;
    }

    private String[] getRequiredPermissions() {
        // Returns the GIF and WebP MIME type strings. In this class its only use is the skip-crop
        // list in createCropOptions.
        return new String[]{PictureMimeType.ofGIF(), PictureMimeType.ofWEBP()};
    }

    private String getSandboxPath() {
        // Returns "<external files dir>/Sandbox/" with a trailing separator and creates the folder
        // on first use. Both the crop destination file and the options' output directory point
        // here.
        File externalFilesDir = getExternalFilesDir("");
        File customFile = new File(externalFilesDir.getAbsolutePath(), "Sandbox");
        if (!customFile.exists()) {
            customFile.mkdirs();
        }
        return customFile.getAbsolutePath() + File.separator;
    }
}
