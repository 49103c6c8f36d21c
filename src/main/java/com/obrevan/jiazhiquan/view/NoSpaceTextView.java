/*
 * Trims the blank space a TextView leaves above its first line and below its last line. After the
 * normal measure, removeSpace splits the laid-out text into lines and compares the font metrics
 * with the real glyph bounds of the first and last lines. It shifts the top padding by the top
 * difference and shortens the measured height by the bottom difference. setText raises a flag so
 * that the next measure runs once more, letting the parent measure see the new padding.
 */
package com.obrevan.jiazhiquan.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;

/**
 * 去除文字首行上方和末行下方多余的空白，setText 后会重新测量
 */
@SuppressLint("AppCompatCustomView")
public class NoSpaceTextView extends TextView {
    private boolean refreshMeasure = false;//是否重新测量,默认不用，只在setText后调用，然后调用measure()

    /**
     * The offset currently added to the top padding, removed again before the next one is applied.
     */
    private int appliedTopOffset = 0;

    /**
     * Cuts the text into per-line substrings using each line's end offset from the layout, so it
     * needs the layout built by super.onMeasure first.
     */
    private String[] getLinesText() {
        String[] lines = new String[getLineCount()];//声明行数
        String str = getText().toString();
        Layout layout = getLayout();
        int end;
        int start = 0;
        for (int i = 0; i < getLineCount(); i++) {
            end = layout.getLineEnd(i);
            //获取每行的String
            String line = str.substring(start, end);
            lines[i] = line;
            start = end;
        }
        return lines;
    }


    private void removeSpace(int widthMeasureSpec, int heightMeasureSpec) {
        String[] lines = getLinesText();
        TextPaint paint = getPaint();
        Rect bounds = new Rect();
        //去除顶部间距
        String firstLine = lines[0];
        paint.getTextBounds(firstLine, 0, firstLine.length(), bounds);
        Paint.FontMetricsInt fontMetricsInt = new Paint.FontMetricsInt();
        paint.getFontMetricsInt(fontMetricsInt);
        // Font top and glyph top are both negative distances above the baseline; e.g. top -40 and
        // bounds.top -30 give offset -10, which shrinks the top padding by 10.
        int offset = fontMetricsInt.top - bounds.top;
        // Padding is applied on every measure, so the previously applied offset is removed first
        // and the offset is applied only once.
        setPadding(
                getPaddingLeft(),
                getPaddingTop() - appliedTopOffset + offset,
                getPaddingRight(),
                getPaddingBottom()
        );
        // With padding 20 and offset -10, the first pass gives 20 - 0 - 10 = 10 and later passes
        // give 10 + 10 - 10 = 10, so repeated measures do not keep shrinking it.
        appliedTopOffset = offset;

        //去除尾部间距
        String lastLine = lines[lines.length - 1];
        // bounds is reused and now holds the last line's glyph box.
        paint.getTextBounds(lastLine, 0, lastLine.length(), bounds);
        int excess = fontMetricsInt.bottom - bounds.bottom;// 字体度量的底部与末行实际文字底部之差
        setMeasuredDimension(getMeasuredWidth(), getMeasuredHeight() - excess);
        // The flag is cleared before measure() so the nested onMeasure runs removeSpace without
        // measuring yet again.
        if (refreshMeasure) {
            refreshMeasure = false;
            measure(widthMeasureSpec, heightMeasureSpec);
        }
    }


    public NoSpaceTextView(Context context) {
        super(context);
    }

    public NoSpaceTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NoSpaceTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        removeSpace(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        refreshMeasure = true;
    }
}
