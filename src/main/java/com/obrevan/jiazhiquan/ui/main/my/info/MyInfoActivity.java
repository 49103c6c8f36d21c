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

import c.b.o0;
import c.b.q0;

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
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.style.SelectMainStyle;
import com.luck.picture.lib.style.TitleBarStyle;
import com.tencent.mmkv.MMKV;

import app.ui.binding.MyInfoBinding;
import app.core.Router;
import app.core.util.ToastUtil;

import e.d.a.b_2;
import e.j.c.e_2;
import e.o.a.a.i.q_2;
import e.o.a.a.j.g_2;
import e.o.a.a.j.i_2;
import e.o.a.a.p.c0;
import e.o.a.a.z.r;
import app.net.client.ApiClient;
import app.net.client.ApiException;
import e.x.a.h_2;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import m.d0;
import m.e0;
import m.j0;

import o.d.a.f_2;
import p.d_2;

/**
 * 个人资料页
 */
public class MyInfoActivity extends BaseActivity<MyInfoBinding> implements View.OnClickListener {

    /**
     * Cached profile of the signed-in user; it is refreshed from getAuthor2() on every onResume,
     * so edits made in other screens show up on return. Several handlers dereference it without a
     * null check.
     */
    private AuthorBean author3;
    private ChangeNickNameDialog nickNameDialog;

    @Override
    public MyInfoBinding createBinding() {
        return MyInfoBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView() {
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
    public void onActivityResult(int requestCode, int resultCode, @q0 @f_2 Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the description editor started from the ll_des click;
        // MyProfileActivity only sets RESULT_OK after the server accepted the text, so this just
        // mirrors the new value locally and in MMKV.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            String dec = data.getStringExtra("dec");
            binding.tvProfile.setText(dec);
            author3.setDescription(dec);
            saveUserInfo();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.layout_back) {
            onBackPressed();
        } else if (id == R.id.rl_head) {
            startActivity(new Intent(this, HeadChangeActivity.class));
        } else if (id == R.id.rl_nick) {
            startActivity(new Intent(this, ChangeNameActivity.class).putExtra("name",author3.getAlias()));
        } else if (id == R.id.ll_des) {
            startActivityForResult(new Intent(this, MyProfileActivity.class).putExtra("dec",author3.getDescription()),1);
        } else if (id == R.id.tv_logout) {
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
                    logout2();
                }
            });
            dialog.show(getSupportFragmentManager(), "logout");
        } else if (id == R.id.ll_bgchange) {
            startActivity(new Intent(this, BgChangeActivity.class));
        } else if (id == R.id.layout_label) {
            Router.getInstance().goToLabelSettingActivity(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloaded here rather than in initView because HeadChangeActivity, ChangeNameActivity and
        // BgChangeActivity are plain startActivity calls with no result; returning from them
        // triggers this reload.
        author3 = getAuthor2();
        if (author3 != null) {
            b_2.H(this).k(author3.getHeadImage())
                    .G0(R.mipmap.img_load_placeholder)
                    .z(R.mipmap.icon_user_head_default)
                    .u1(binding.ivHead);
            binding.tvNickName.setText(author3.getAlias());
            binding.tvProfile.setText(author3.getDescription());
            // The label row appears only when a job setting exists with a non-empty job; otherwise
            // both the row and its divider line are hidden together so no orphan separator
            // remains.
            if (author3.getJobInfo() != null && author3.getJobInfo().getSetting() != null
                    && !TextUtils.isEmpty(author3.getJobInfo().getSetting().getJob())) {
                binding.llLabel.setVisibility(View.VISIBLE);
                binding.vLineLabel.setVisibility(View.VISIBLE);
                binding.tvLabel.setText(author3.getJobInfo().getPublicLabel());
            } else {
                binding.llLabel.setVisibility(View.GONE);
                binding.vLineLabel.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Uses the allowing-state-loss dismissal because it runs from a network callback, which may
     * arrive after the activity has saved its state.
     */
    private void dismissNickNameDialog() {
        if (nickNameDialog != null) {
            nickNameDialog.dismissAllowingStateLoss();
        }
    }

    /**
     * Serialises the whole author object to JSON under the MMKV key "info", overwriting the
     * previous snapshot; every successful edit calls this so the local copy matches the server.
     */
    private void saveUserInfo() {
        String toJson = new e_2().z(author3);
        MMKV.defaultMMKV().encode("info", toJson);
    }

    /**
     * The alias is written to author3 and the screen only after the server reports success; on
     * failure or error the old name stays and only a toast is shown.
     */
    private void updateAlias2(final String alias) {
        ApiClient.create(ApiService.class)
                .updateAlias(alias)
                .enqueue(this, new RealCallback<OperationResponseBean>(this) {
                    @Override
                    public void onStart(d_2<BaseResult<OperationResponseBean>> call) {
                        showLoading();
                    }

                    @Override
                    public void onSuccess(OperationResponseBean data) {
                        // The dialog is closed only on success, so after a failed request the user
                        // can retry with the text still entered.
                        dismissNickNameDialog();
                        author3.setAlias(alias);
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
                    public void onCompleted(d_2<BaseResult<OperationResponseBean>> call) {
                        dismissLoading();
                    }
                });
    }

    /**
     * The dialog is created once and reused, so it keeps the alias author3 had on first open;
     * show() is guarded so a second tap while it is already added does not add the fragment twice.
     */
    private void showChangeNameDialog() {
        if (nickNameDialog == null) {
            nickNameDialog = new ChangeNickNameDialog(author3.getAlias());
            nickNameDialog.setOnCenterDialogClickListener(new OnConfirmResultDialogClickListener<String>() {
                @Override
                public void onConfirm(View view, String result) {
                    // An empty entry is rejected before any request is made.
                    if (TextUtils.isEmpty(result)) {
                        ToastUtil.showInfo("昵称不能为空");
                        return;
                    }
                    updateAlias2(result);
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
     * Left button takes a photo with the camera, right button picks one image from the gallery;
     * both crop and then pass the first result's path to uploadImage.
     */
    private void showChoiceImageDialog() {
        if (choiceImageDialog == null) {
            choiceImageDialog = new ChoiceImageDialog();
            choiceImageDialog.setOnCenterDialogClickListener(new OnCenterDialogClickListener() {
                @Override
                public void onLeft(View view) {
                    q_2.b(MyInfoActivity.this)
                            .i(i_2.c())
                            .J(new MeSandboxFileEngine())
                            .t(new PictureCropEngine())
                            .forResult(new c0<LocalMedia>() {
                                @Override
                                public void a(ArrayList<LocalMedia> result) {
                                    // Both pickers are limited to a single image, so only element
                                    // 0 is read.
                                    Log.d("BaseActivity", "take picture result: " + result.get(0).g());
                                    uploadImage(result.get(0).g());
                                }

                                @Override
                                public void onCancel() {

                                }
                            });
                }

                @Override
                public void onRight(View view) {
                    q_2.b(MyInfoActivity.this)
                            .j(i_2.c())
                            .l0(GlideEngine.createGlideEngine())
                            .l(false)
                            .r0(1)
                            .a0(new PictureCropEngine())
                            .forResult(new c0<LocalMedia>() {
                                @Override
                                public void a(ArrayList<LocalMedia> result) {
                                    Log.d("BaseActivity", "choice picture result: " + result.get(0).g());
                                    uploadImage(result.get(0).g());
                                }

                                @Override
                                public void onCancel() {

                                }
                            });
                }
            });
        }
        // showNow adds the fragment synchronously, so isAdded() is already true for an immediate
        // second tap and the dialog is not added twice.
        if (choiceImageDialog.isHidden() || !choiceImageDialog.isAdded()) {
            choiceImageDialog.showNow(getSupportFragmentManager(), "choice_image");
        }
    }

    /**
     * Crop step shared by the camera and gallery pickers; it writes a square crop into the app
     * sandbox directory and hands control to the cropping activity with the picker's request code.
     */
    public class PictureCropEngine implements e.o.a.a.m.c_2 {

        private PictureCropEngine() {
        }

        @Override
        public void onStartCrop(Fragment fragment, LocalMedia currentLocalMedia, ArrayList<LocalMedia> dataSource, int requestCode) {
            String currentCropPath = currentLocalMedia.g();
            Uri inputUri;
            // Content and similar URI strings are parsed as they are; plain file system paths must
            // be wrapped with Uri.fromFile or the cropper cannot open them.
            if (g_2.d(currentCropPath) || g_2.h(currentCropPath)) {
                inputUri = Uri.parse(currentCropPath);
            } else {
                inputUri = Uri.fromFile(new File(currentCropPath));
            }
            // A fresh CROP_ file name per crop keeps earlier crops from being overwritten; the
            // .jpg suffix is fixed.
            String fileName = e.o.a.a.z.f_2.e("CROP_") + ".jpg";
            Uri destinationUri = Uri.fromFile(new File(getSandboxPath(), fileName));

            e.x.a.c_2.a options = createCropOptions();

            ArrayList<String> dataCropSource = new ArrayList<>();
            for (int i = 0; i < dataSource.size(); i++) {
                LocalMedia media = dataSource.get(i);
                dataCropSource.add(media.g());
            }
            e.x.a.c_2 uCrop = e.x.a.c_2.l(inputUri, destinationUri, dataCropSource);
            uCrop.v(options);
            uCrop.m(new h_2() {
                @Override
                public void loadImage(Context context, String url, ImageView imageView) {
                    if (!ImageLoaderUtils.assertValidRequest(context)) {
                        return;
                    }
                    // Thumbnails in the cropper's gallery strip are decoded at 180 by 180 to keep
                    // memory low.
                    b_2.E(context).k(url).F0(180, 180).u1(imageView);
                }

                @Override
                public void loadImage(Context context, Uri url, int maxWidth, int maxHeight, h_2.a<Bitmap> call) {
                    if (!ImageLoaderUtils.assertValidRequest(context)) {
                        return;
                    }
                    // The cropper always receives a callback: the bitmap on success, or null on
                    // failure, so it never waits forever.
                    b_2.E(context).m().F0(maxWidth, maxHeight).b(url).r1(new e.d.a.u.m.e_2<Bitmap>() {
                        @Override
                        public void onLoadCleared(@q0 Drawable placeholder) {

                        }

                        @Override
                        public void onResourceReady(@o0 Bitmap resource, @q0 e.d.a.u.n.f_2<? super Bitmap> transition) {
                            if (call != null) {
                                call.a(resource);
                            }
                        }

                        @Override
                        public void onLoadFailed(@q0 Drawable errorDrawable) {
                            if (call != null) {
                                call.a(null);
                            }
                        }
                    });
                }
            });
            uCrop.q(fragment.getActivity(), fragment, requestCode);
        }
    }

    /**
     * Second step of the avatar change: the URL returned by uploadImage is saved as the profile
     * head image, and only then is the avatar reloaded and cached.
     */
    private void updateHeadImage2(final String url) {
        ApiClient.create(ApiService.class)
                .updateHeadImage(url)
                .enqueue(this, new RealCallback<OperationResponseBean>(this) {
                    @Override
                    public void onStart(d_2<BaseResult<OperationResponseBean>> call) {
                        showLoading("上传中…");
                    }

                    @Override
                    public void onSuccess(OperationResponseBean data) {
                        // author3 may still be null if onResume found no cached user; then the
                        // server is updated but nothing is shown or saved locally.
                        if (author3 != null) {
                            author3.setHeadImage(url);
                            b_2.H(MyInfoActivity.this).k(author3.getHeadImage())
                                    .G0(R.mipmap.img_load_placeholder)
                                    .z(R.mipmap.icon_user_head_default)
                                    .u1(binding.ivHead);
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
                    public void onCompleted(d_2<BaseResult<OperationResponseBean>> call) {
                        dismissLoading();
                    }
                });
    }

    /**
     * First step of the avatar change: uploads the cropped file as multipart with dir "member" and
     * isImage "1", then passes the returned URL to updateHeadImage2. The loading indicator is
     * shown again by that second request after this one's onCompleted hides it.
     */
    private void uploadImage(String path) {
        File file = new File(path);
        j0 requestFile = j0.create(d0.d("image/*"), file);
        // The form field name is empty; only the file name and body are filled in.
        e0.b_2 part = e0.b_2.e("", file.getName(), requestFile);

        Map<String, String> params = new HashMap<>();
        params.put("dir", "member");
        params.put("isImage", "1");

        ApiClient.create(ApiService.class)
                .uploadFile(params, part)
                .enqueue(this, new RealCallback<OperationResponseBean>(this) {
                    @Override
                    public void onStart(d_2<BaseResult<OperationResponseBean>> call) {
                        showLoading("上传中…");
                    }

                    @Override
                    public void onSuccess(OperationResponseBean data) {
                        String url = data.getUrl();
                        Log.d("BaseActivity", "url: " + url);
                        updateHeadImage2(url);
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
                    public void onCompleted(d_2<BaseResult<OperationResponseBean>> call) {
                        dismissLoading();
                    }
                });
    }

    //===================裁剪=====================

    // 裁剪参数，颜色优先取图片选择器的样式
    private e.x.a.c_2.a createCropOptions() {
        e.x.a.c_2.a options = new e.x.a.c_2.a();

        options.A(true);
        options.z(false);
        options.H(true);
        options.I(true);
        options.k(true);
        // A 1:1 aspect ratio gives a square avatar.
        options.S(1.0F, 1.0F);
        options.x(getSandboxPath());
        options.b(false);
        options.g(false);
        options.J(getRequiredPermissions());
        options.e(false);
        options.f(false);
        options.E(100.0F);
        // Colours follow the picker's main style only when it has a non-zero status bar colour;
        // otherwise fixed grey bars with a white title are used.
        if (PictureSelectionConfig.k1 != null
                && PictureSelectionConfig.k1.c().f0() != 0) {
            SelectMainStyle mainStyle = PictureSelectionConfig.k1.c();
            boolean isThemeDarkStyle = mainStyle.j0();
            int statusBarColor = mainStyle.f0();
            options.c(isThemeDarkStyle);
            // r.c() decides whether the style colour is usable; if it is not, grey is used
            // instead.
            if (r.c(statusBarColor)) {
                options.K(statusBarColor);
                options.M(statusBarColor);
            } else {
                options.K(c.k.c.d_2.f(this, R.color.ps_color_grey));
                options.M(c.k.c.d_2.f(this, R.color.ps_color_grey));
            }
            TitleBarStyle titleBarStyle = PictureSelectionConfig.k1.d();
            if (r.c(titleBarStyle.v())) {
                options.Q(titleBarStyle.v());
            } else {
                options.Q(c.k.c.d_2.f(this, R.color.ps_color_white));
            }
        } else {
            options.K(c.k.c.d_2.f(this, R.color.ps_color_grey));
            options.M(c.k.c.d_2.f(this, R.color.ps_color_grey));
            options.Q(c.k.c.d_2.f(this, R.color.ps_color_white));
        }

        return options;
    }

    private String[] getRequiredPermissions() {
        return new String[]{g_2.w(), g_2.B()};
    }

    /**
     * Creates the Sandbox folder under the app's external files directory if it is missing and
     * returns it with a trailing separator so file names can be appended directly.
     * getExternalFilesDir can return null when external storage is not available.
     */
    private String getSandboxPath() {
        File externalFilesDir = getExternalFilesDir("");
        File customFile = new File(externalFilesDir.getAbsolutePath(), "Sandbox");
        if (!customFile.exists()) {
            customFile.mkdirs();
        }
        return customFile.getAbsolutePath() + File.separator;
    }
}
