/*
 * Shows text in an inflated layout and reveals a see-all area when the text is cut off. setContent
 * puts the text into the inner TextView, marks a layout as pending and posts setLayoutContent.
 * That method later reads the line count and ellipsis of the finished text layout, toggles the
 * see-all area and sizes the content area to the text height.
 */
package com.obrevan.jiazhiquan.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obrevan.jiazhiquan.R;
import com.obrevan.jiazhiquan.util.SimpleCommonUtils;

public class SeeAllLayout extends RelativeLayout {
    private static final String TAG = "SeeAllLayout";
    private View layoutContent;
    private View layoutSeeAll;
    private TextView tvContent;
    /**
     * Set by setContent and cleared by the first posted run, so extra posts queued by repeated
     * setContent calls do nothing.
     */
    private boolean needLayout = false;

    public SeeAllLayout(Context context) {
        super(context);
        init(context);
    }

    public SeeAllLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SeeAllLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Inflated without a parent, so the root's XML layout params are not applied; addView then
        // gives it this RelativeLayout's default params.
        View v = LayoutInflater.from(context).inflate(R.layout.view_see_all, null);
        layoutContent = v.findViewById(R.id.layout_content);
        layoutSeeAll = v.findViewById(R.id.layout_see_all);
        tvContent = v.findViewById(R.id.tv_content);
        addView(v);
    }

    private void setLayoutContent() {
        if (!needLayout)
            return;
        needLayout = false;
        int count = tvContent.getLineCount();
        // getLineCount returns 0 while the TextView has no layout, so this check also keeps the
        // getLayout calls below from returning null.
        if (count <= 0)
            return;
        int ellipsisCount = tvContent.getLayout().getEllipsisCount(count - 1);
        Log.d(TAG, "ellipsisCount: " + ellipsisCount);
        // Only exactly three lines with the last one ellipsized (e.g. 12 characters hidden) show
        // the see-all area; every other case hides it.
        if (count == 3 && ellipsisCount > 0) {
            String s = tvContent.getText().toString();
            s.substring(0, s.length() - ellipsisCount);
            layoutSeeAll.setVisibility(VISIBLE);
        } else {
            layoutSeeAll.setVisibility(GONE);
        }
        // The content area is pinned to the pixel height of the text layout, recomputed on every
        // setContent.
        int h = tvContent.getLayout().getHeight();
        ViewGroup.LayoutParams params = layoutContent.getLayoutParams();
        params.height = h;
        layoutContent.setLayoutParams(params);
    }

    /**
     * 给控件设置内容，自动判断控件是否缩放或可缩放展开
     * @param content 内容
     */
    public void setContent(String content) {
        needLayout = true;
        SimpleCommonUtils.spannableEmoticonFilter(tvContent, content);
        // Posting defers reading the line count and ellipsis to the queued run, after the new text
        // has had a chance to be laid out.
        tvContent.post(new Runnable() {
            @Override
            public void run() {
                setLayoutContent();
            }
        });
    }
}
