/*
 * Decodes an image named by the launching intent's URI on a background task, then sets up a
 * PictureEditView canvas with mode buttons, a colour group, clip controls and an optional sticker
 * panel. onCreate shows a progress dialog and starts LoadBitmapTask. Its onPostExecute calls
 * activitySetupBitmap, which finishes on a null bitmap or else runs setupEditor, so every view
 * field stays null until decoding succeeds. The canvas mode drives the UI: switchMode sets it,
 * syncModeUi maps it to the checked button and sub-panel, and the clip buttons move opSwitcher
 * between pages. Saving calls imageCanvas.save(this), and onSaveSuccess posts a SaveEvent and
 * returns the saved path as the activity result.
 */
package com.calretro.editor;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.calretro.editor.ui.PictureEditView;
import com.calretro.editor.ui.widget.ColorGroup;
import com.calretro.editor.ui.widget.ProgressDialog;

import photo.editor.core.EditMode;
import photo.editor.core.EditorListener;
import photo.editor.core.ThemeManager;
import photo.editor.core.sticker.Sticker;
import com.obrevan.jiazhiquan.eventbus.SaveEvent;
import photo.editor.core.view.dialog.SubDialog;
import photo.editor.core.view.dialog.TextInputDialog;
import app.util.ViewUtils;

import org.greenrobot.eventbus.EventBus;

import java.lang.ref.WeakReference;

public class PictureEditActivity extends AppCompatActivity
        implements View.OnClickListener,
        TextInputDialog.Listener,
        RadioGroup.OnCheckedChangeListener,
        DialogInterface.OnShowListener,
        DialogInterface.OnDismissListener,
        EditorListener,
        PictureEditView.OnPathListener {

    public static final String EXTRA_IMAGE_URI = "image_uri";
    public static final String EXTRA_RESULT_IMAGE_SAVE_PATH = "result_image_save_path";

    /**
     * Same value as Activity.RESULT_OK, which is -1.
     */
    public static final int RESULT_OK_CODE = -1;

    /**
     * Child indexes of opSwitcher, passed to setDisplayedChild by setMainPage.
     */
    public static final int VIEW_MAIN_PAGE = 0;
    public static final int VIEW_CLIP_PAGE = 1;

    /**
     * Child indexes of subOpSwitcher, chosen by syncModeUi.
     */
    public static final int SUB_PAGE_DOODLE = 0;
    public static final int SUB_PAGE_MOSAIC = 1;

    /**
     * Null until setupEditor runs initViews after the bitmap loads.
     */
    public PictureEditView imageCanvas;
    private ViewSwitcher opSwitcher;
    private ViewSwitcher subOpSwitcher;
    private View subOpLayout;
    private View undoButton;
    private RadioGroup modeGroup;
    private ColorGroup colorGroup;
    private TextInputDialog textDialog;
    private ProgressDialog progressDialog;
    public SubDialog subDialog;
    /**
     * Read only in initViews, so a subclass must set it before that, for example in onEditorReady,
     * which runs just before initViews.
     */
    public boolean stickerEnabled = false;
    /**
     * Both come from intent extras and go back unchanged in the SaveEvent; position defaults to 0
     * when the extra is absent.
     */
    private int position;
    private String id;

    /**
     * Builds the dialog on first use. When createSubDialogView returns null, as the base version
     * does, this returns null, subDialog stays null and the next call tries again.
     */
    private SubDialog getSubDialog() {
        if (subDialog == null) {
            View dialogView = createSubDialogView();
            if (dialogView == null) {
                return null;
            }
            subDialog = new SubDialog(this, dialogView);
        }
        return subDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.picture_edit_activity);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M)
            getWindow().setNavigationBarColor(Color.BLACK);
        position = getIntent().getIntExtra("position", 0);
        id = getIntent().getStringExtra("id");
        progressDialog = new ProgressDialog(this).attach(this);
        progressDialog.show();
        // The bitmap is decoded off the main thread; the result comes back through onPostExecute.
        new LoadBitmapTask(this).execute();
    }


    /**
     * Static, holding only a WeakReference, so a running task does not keep a destroyed activity
     * alive; a gone or finishing activity makes both steps do nothing.
     */
    public static class LoadBitmapTask extends AsyncTask<Void, Void, Bitmap> {

        private final WeakReference<PictureEditActivity> activityRef;

        public LoadBitmapTask(PictureEditActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public Bitmap doInBackground(Void... voids) {
            PictureEditActivity activity = activityRef.get();
            if (activity == null || activity.isFinishing()) return null;
            Bitmap bitmap = activity.loadBitmapFromIntent();
            return bitmap;
        }

        @Override
        public void onPostExecute(final Bitmap bitmap) {
            PictureEditActivity activity = activityRef.get();
            if (activity == null || activity.isFinishing()) return;
            activitySetupBitmap(activity, bitmap);
        }
    }

    /**
     * A null bitmap (no intent, no URI, or an undecodable file) ends the editor without calling
     * setResult, so the caller gets the default RESULT_CANCELED.
     */
    public static void activitySetupBitmap(PictureEditActivity activity, Bitmap bitmap) {
        if (bitmap == null) {
            activity.finish();
            return;
        }
        activity.setupEditor(bitmap);
    }


    /**
     * Order matters: the hook runs before initViews, so onEditorReady must not touch imageCanvas
     * or other view fields, and the bitmap is set only after the canvas is bound.
     */
    private void setupEditor(@NonNull Bitmap bitmap) {
        ViewUtils.dismissDialog(progressDialog);
        // 子类可以在这个方法里做初始化工作
        onEditorReady();
        initViews();
        imageCanvas.setImageBitmap(bitmap);
    }

    /**
     * Hook for subclasses; a non-null view enables the sticker sub dialog.
     */
    public View createSubDialogView() {
        return null;
    }

    public void onEditorReady() {
    }

    private void initViews() {
        imageCanvas = findViewById(R.id.image_canvas);
        modeGroup = findViewById(R.id.rg_modes);
        opSwitcher = findViewById(R.id.vs_op);
        subOpSwitcher = findViewById(R.id.vs_op_sub);
        colorGroup = findViewById(R.id.cg_colors);
        // The colour group starts on the theme's check colour; syncModeUi resets it to the same
        // colour when the mode returns to NONE.
        colorGroup.setCheckColor(ThemeManager.getInstance().getCheckColor(this));
        colorGroup.setOnCheckedChangeListener(this);

        subOpLayout = findViewById(R.id.layout_op_sub);
        undoButton = findViewById(R.id.btn_undo);
        //设置下 圆角背景
        TextView tv = findViewById(R.id.tv_done);
        // One drawable instance serves as the background of both the done and clip-done buttons.
        GradientDrawable gradientDrawable = new GradientDrawable();
        int themeColor = ThemeManager.getInstance().getThemeColor(this);
        gradientDrawable.setColor(themeColor);
        gradientDrawable.setCornerRadius(ViewUtils.dp2px(this, 4));
        tv.setBackground(gradientDrawable);

        TextView ib_clip_done = findViewById(R.id.ib_clip_done);
        ib_clip_done.setBackground(gradientDrawable);


        if (stickerEnabled) {
            findViewById(R.id.sticker_img_space).setVisibility(View.VISIBLE);
            View sticker_img = findViewById(R.id.sticker_img);
            sticker_img.setVisibility(View.VISIBLE);
            sticker_img.setOnClickListener(this);
        }

        imageCanvas.setOnPathListener(this);
    }

    @Override
    public void addSticker(Sticker sticker, boolean isText) {
        imageCanvas.addSticker(sticker, isText);
    }

    @Override
    public void hideOpSwitcher() {
        opSwitcher.setVisibility(View.GONE);
    }

    @Override
    public void showOpSwitcher() {
        opSwitcher.setVisibility(View.VISIBLE);
    }

    public void setUndoEnabled(boolean enabled) {
        undoButton.setEnabled(enabled);
    }

    /**
     * Runs on the background thread. The URI's path part is read as a file system path, and
     * decodeFile returns null when that file is missing or cannot be decoded.
     */
    public Bitmap loadBitmapFromIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            return null;
        }
        Uri uri = intent.getParcelableExtra(EXTRA_IMAGE_URI);
        if (uri == null) {
            return null;
        }
        String path = uri.getPath();
        return BitmapFactory.decodeFile(path);

    }

    public void closeEditor() {
        finish();
    }

    /**
     * After reverting, the page follows the canvas mode: still CLIP keeps the clip page, any other
     * mode shows the main page.
     */
    public void cancelClip() {
        imageCanvas.revertClip();
        setMainPage(imageCanvas.getMode() == EditMode.CLIP ? VIEW_CLIP_PAGE : VIEW_MAIN_PAGE);
    }

    public void applyPenColor(int color) {
        imageCanvas.setPenColor(color);
    }

    public void confirmClip() {
        imageCanvas.applyClip();
        setMainPage(imageCanvas.getMode() == EditMode.CLIP ? VIEW_CLIP_PAGE : VIEW_MAIN_PAGE);
    }

    /**
     * Works as a toggle. Pressing the current mode gives NONE, and DOODLE pressed while in DOODLE
     * or MOSAIC also gives NONE; for example MOSAIC then DOODLE leaves no mode. Only entering CLIP
     * changes the page here.
     */
    public void switchMode(EditMode mode) {
        EditMode current = imageCanvas.getMode();
        if (current == mode) {
            mode = EditMode.NONE;
        } else if (mode == EditMode.DOODLE &&
                (current == EditMode.DOODLE || current == EditMode.MOSAIC)) {
            mode = EditMode.NONE;
        }
        imageCanvas.setMode(mode);
        syncModeUi();
        if (mode == EditMode.CLIP) {
            setMainPage(VIEW_CLIP_PAGE);
        }
    }

    public void resetClip() {
        imageCanvas.resetClip();
    }

    public void rotateClip() {
        imageCanvas.rotateClip();
    }

    /**
     * Does nothing when no sub dialog view is supplied; otherwise it shows or hides the dialog.
     */
    public void toggleSubDialog() {

        SubDialog dialog = getSubDialog();
        if (dialog == null) {
            return;
        }
        if (dialog.isShowing()) {
            dialog.dismiss();
        } else {
            dialog.show();
        }
    }


    /**
     * Created once and reused; its show and dismiss listeners hide and restore the operation bar.
     */
    public void showTextDialog() {
        if (textDialog == null) {
            textDialog = new TextInputDialog(this, this);
            textDialog.setOnShowListener(this);
            textDialog.setOnDismissListener(this);
        }
        textDialog.show();
    }

    public void undo() {
        imageCanvas.undo();
    }

    /**
     * Negative pages are ignored; there is no upper bound check against the switcher's child
     * count.
     */
    public void setMainPage(int page) {
        if (page < 0) {
            return;
        }
        opSwitcher.setDisplayedChild(page);
    }

    /**
     * A negative page hides the whole sub panel, which is how NONE clears it; any other value
     * selects that child and shows the panel.
     */
    public void setSubPage(int page) {
        if (page < 0) {
            subOpLayout.setVisibility(View.GONE);
        } else {
            subOpSwitcher.setDisplayedChild(page);
            subOpLayout.setVisibility(View.VISIBLE);
        }
    }

    public void syncModeUi() {
        EditMode mode = imageCanvas.getMode();
        // CLIP has no case, so entering clip mode leaves the radio group and sub panel as they
        // were.
        switch (mode) {
            case DOODLE: {
                modeGroup.check(R.id.rb_doodle);
                setSubPage(SUB_PAGE_DOODLE);
                break;
            }
            // Mosaic shows its panel without checking a radio button.
            case MOSAIC: {
                setSubPage(SUB_PAGE_MOSAIC);
                break;
            }
            case NONE: {
                modeGroup.clearCheck();
                colorGroup.setCheckColor(ThemeManager.getInstance().getCheckColor(this));
                setSubPage(-1);
                break;
            }
        }
    }

    //退出动画
    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish so the custom exit animation replaces the default transition.
        overridePendingTransition(R.anim.ps_anim_enter, R.anim.ps_anim_exit);
    }

    @Override
    public void onCancel() {
        // Sets RESULT_CANCELED explicitly before closing.
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        applyPenColor(colorGroup.getCheckColor());
    }

    @Override
    public void onClick(View v) {
        // This local id shadows the field that holds the intent's "id" extra.
        int id = v.getId();
        if (id == R.id.rb_doodle) {
            switchMode(EditMode.DOODLE);

        } else if (id == R.id.btn_text) {
            showTextDialog();
        } else if (id == R.id.btn_clip) {
            switchMode(EditMode.CLIP);
        } else if (id == R.id.btn_undo) {
            undo();
        } else if (id == R.id.tv_done) {
            // Saving finishes asynchronously; success is reported through onSaveSuccess.
            imageCanvas.save(this);
        } else if (id == R.id.tv_cancel) {
            // Closes without setting a result, so the caller sees RESULT_CANCELED.
            closeEditor();
        } else if (id == R.id.ib_clip_cancel) {
            cancelClip();
        } else if (id == R.id.ib_clip_done) {
            confirmClip();
        } else if (id == R.id.tv_clip_reset) {
            resetClip();
        } else if (id == R.id.ib_clip_rotate) {
            rotateClip();
        } else if (id == R.id.sticker_img) {
            toggleSubDialog();
        }
    }


    /**
     * Used for the text dialog, hiding the operation bar while it is shown; onDismiss makes it
     * visible again.
     */
    @Override
    public void onShow(DialogInterface dialog) {
        opSwitcher.setVisibility(View.GONE);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        opSwitcher.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSaveSuccess(String path, int width, int height) {
        System.out.println("onSaveSuccess===");

        // The path goes out twice: in the SaveEvent, together with size, position and id, and in
        // the result intent for the caller.
        EventBus.getDefault().post(new SaveEvent(true, position, path, width, height, id));
        setResult(RESULT_OK_CODE,
                new Intent().putExtra(EXTRA_RESULT_IMAGE_SAVE_PATH, path));
        finish();
    }
}
