/*
 * Builds emoticon keyboard pages and renders styled, clickable text in TextViews. On the emoticon
 * side, addXhsPageSetEntity registers a page set whose instantiator lazily creates an
 * EmoticonPageView with a reflectively built grid adapter. The common display listener binds each
 * cell and forwards taps to an EmoticonClickListener, such as the one from
 * getCommonEmoticonClickListener, which inserts text or simulates a delete key in an EditText. On
 * the text side, the methods apply emoji spans, coloured or bold prefixes, an inline clickable
 * icon, and appended topic and note links whose taps depend on a review state or open the search
 * screen. Everything is static; the only values shared are constants read from StaticValue.
 */
package com.obrevan.jiazhiquan.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.obrevan.emoticons.widget.EmoticonPageView;
import com.obrevan.emoticons.widget.EmoticonsEditText;
import com.obrevan.jiazhiquan.R;
import com.obrevan.jiazhiquan.http.bean.CircleListBean;
import com.obrevan.jiazhiquan.ui.main.search.SearchActivity;

import app.emoji.EmojiMap;
import app.emoji.EmojiTextWatcher;
import app.core.util.ToastUtil;
import app.module.common.widget.DrawableSpan;

import com.obrevan.emoticons.adapter.EmoticonAdapter;
import com.obrevan.emoticons.adapter.EmoticonGridAdapter;
import com.obrevan.emoticons.data.EmoticonEntity;
import com.obrevan.emoticons.data.EmoticonPageBean;
import com.obrevan.emoticons.data.EmoticonPageSetEntity;
import com.obrevan.emoticons.emoji.EmoticonItem;
import com.obrevan.emoticons.listener.EmoticonClickListener;
import com.obrevan.emoticons.listener.EmoticonDisplayListener;
import com.obrevan.emoticons.listener.EmoticonPageInstantiator;
import com.obrevan.emoticons.utils.KeyboardUtils;
import com.obrevan.emoticons.utils.image.EmoticonSource;
import com.obrevan.emoticons.utils.image.ImageLoader;

import java.io.IOException;
import java.util.List;

public class SimpleCommonUtils {

    /**
     * Parses EmojiMap.emojiEntries as asset images into a single page set placed at the LAST
     * position. Cells are bound by the common display listener tagged EMOTICON_CLICK_TEXT, so
     * every tap reaches the given listener with that type.
     */
    public static void addXhsPageSetEntity(EmoticonAdapter emoticonAdapter, Context context, EmoticonClickListener emoticonClickListener) {
        emoticonAdapter.add(new EmoticonPageSetEntity.ContentNavigator<>().setLineCount(4).setRowCount(7)
                .setEmoticonList(ParseDataUtils.ParseXhsData(EmojiMap.emojiEntries, EmoticonSource.Type.ASSETS))
                .setPageViewInstantiator(getDefaultEmoticonPageViewInstantiateItem(getCommonEmoticonDisplayListener(emoticonClickListener, StaticValue.EMOTICON_CLICK_TEXT)))
                .setPosition(EmoticonPageBean.Position.LAST)
                .setIconUri(EmoticonSource.Type.ASSETS.toUri("emoji/icon_01.png")).build());
    }

    /**
     * Returns a binder for each grid cell; type is forwarded unchanged with every tap, so one
     * click listener can tell page sets apart.
     */
    public static EmoticonDisplayListener<Object> getCommonEmoticonDisplayListener(final EmoticonClickListener onEmoticonClickListener, final int type) {
        return new EmoticonDisplayListener<Object>() {

            @Override
            public void onBindView(int i, ViewGroup viewGroup, EmoticonGridAdapter.Holder holder, Object item, final boolean isDelBtn) {
                // The item is cast before any check, so an item that is not an EmoticonEntity
                // throws ClassCastException here.
                final EmoticonEntity emoticonEntity = (EmoticonEntity) item;
                // For a normal cell with a null entity this call sets no background, image or
                // click handler; a delete button is still bound when its entity is null.
                if (emoticonEntity == null && !isDelBtn) {
                    return;
                }
                holder.background.setBackgroundResource(R.drawable.bg_emoticon);
                if (isDelBtn) {
                    holder.icon.setImageResource(R.mipmap.icon_del);
                } else {
                    // If loading fails with IOException, the trace is printed and the icon keeps
                    // whatever it showed before; the click handler below is still attached.
                    try {
                        ImageLoader.getInstance(holder.icon.getContext()).displayImage(emoticonEntity.getIconUri(), holder.icon);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // The tap passes the entity (possibly null for a delete button), the configured
                // type and the delete flag; with a null listener taps do nothing.
                holder.root.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        if (onEmoticonClickListener != null) {
                            onEmoticonClickListener.onEmoticonClick(emoticonEntity, type, isDelBtn);
                        }
                    }
                });
            }
        };
    }

    /**
     * Uses EmoticonGridAdapter itself and a null click listener, so cell taps arrive only through
     * the display listener's root click handler.
     */
    public static EmoticonPageInstantiator<EmoticonPageBean> getDefaultEmoticonPageViewInstantiateItem(EmoticonDisplayListener<Object> emoticonDisplayListener) {
        return getEmoticonPageViewInstantiateItem(EmoticonGridAdapter.class, null, emoticonDisplayListener);
    }

    /**
     * Only the click listener is handed to the adapter's constructor; no display listener is set
     * on the adapter.
     */
    public static EmoticonPageInstantiator<EmoticonPageBean> getEmoticonPageViewInstantiateItem(Class cls, EmoticonClickListener onEmoticonClickListener) {
        return getEmoticonPageViewInstantiateItem(cls, onEmoticonClickListener, null);
    }

    /**
     * cls must be an EmoticonGridAdapter whose first entry in getConstructors() takes (Context,
     * EmoticonPageBean, EmoticonClickListener) in that order.
     */
    public static EmoticonPageInstantiator<EmoticonPageBean> getEmoticonPageViewInstantiateItem(final Class cls, final EmoticonClickListener onEmoticonClickListener, final EmoticonDisplayListener<Object> emoticonDisplayListener) {
        return new EmoticonPageInstantiator<EmoticonPageBean>() {

            public View instantiateItem(ViewGroup viewGroup, int position, EmoticonPageBean pageBean) {
                // The page view is created once and cached on the page bean
                if (pageBean.getRootView() == null) {
                    EmoticonPageView emoticonPageView = new EmoticonPageView(viewGroup.getContext());
                    emoticonPageView.setNumColumns(pageBean.getColumnCount());
                    // The root view is stored before the adapter is built. If reflection fails,
                    // the trace is printed and the same page view, without an adapter, is returned
                    // now and on every later call.
                    pageBean.setRootView(emoticonPageView);
                    try {
                        EmoticonGridAdapter emoticonGridAdapter = (EmoticonGridAdapter) SimpleCommonUtils.newInstance(cls, new Object[]{viewGroup.getContext(), pageBean, onEmoticonClickListener});
                        // The display listener is set only when non-null; otherwise the adapter
                        // keeps its own binding.
                        if (emoticonDisplayListener != null) {
                            emoticonGridAdapter.setDisplayListener(emoticonDisplayListener);
                        }
                        emoticonPageView.getEmoticonsGridView().setAdapter(emoticonGridAdapter);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return pageBean.getRootView();
            }
        };
    }

    /**
     * objArr must match the first public constructor's parameters in count and type, or the
     * reflective call throws to the caller.
     */
    public static Object newInstance(Class cls, Object... objArr) throws Exception {
        return newInstance(cls, 0, objArr);
    }

    // Creates an instance through the public constructor at the given index
    public static Object newInstance(Class cls, int i, Object... objArr) throws Exception {
        // i indexes only public constructors; an index past the array's end throws
        // ArrayIndexOutOfBoundsException.
        return cls.getConstructors()[i].newInstance(objArr);
    }

    public static void initEmoticonsEditText(EmoticonsEditText emoticonsEditText) {
        // A new EmojiTextWatcher instance is created for each call.
        emoticonsEditText.addEmojiTextWatcher(new EmojiTextWatcher());
    }

    public static void spannableEmoticonFilter(TextView textView, String str) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(str);
        // The TextView's font height is passed so emoji spans can be sized to its text. str and
        // the builder hold the same characters, so offsets found in str line up with the builder.
        textView.setText(EmojiTextWatcher.applyEmojis(textView.getContext(), spannableStringBuilder, str, KeyboardUtils.getFontHeight(textView), null));
    }

    public static void spannableEmoticonFilter(TextView textView, String prefix, String text, int prefixColor) {
        spannableEmoticonFilter(textView, prefix, text, prefixColor, false);
    }

    public static void spannableEmoticonFilter(TextView textView, String prefix, String text, int prefixColor, boolean bold) {
        String fullText = prefix + text;
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(fullText);
        Spannable spannable = EmojiTextWatcher.applyEmojis(textView.getContext(), spannableStringBuilder, fullText, KeyboardUtils.getFontHeight(textView), null);
        // The colour span covers only the prefix range and is skipped for a null or empty prefix.
        if (!TextUtils.isEmpty(prefix)) {
            // For example, a prefix "Tom: " colours characters 0 to 5.
            spannable.setSpan(new ForegroundColorSpan(prefixColor), 0, prefix.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // The bold range runs from the end of the prefix to the end of fullText. For example,
        // prefix "Tom: " with text "hi" bolds characters 5 to 7.
        if (bold) {
            // A null prefix becomes "null" when concatenated, so prefix.length() here would throw.
            // Callers must pass a non-null prefix when bold is set.
            spannable.setSpan(new StyleSpan(Typeface.BOLD), prefix.length(), fullText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(spannable);
    }

    /**
     * The caller supplies the builder; str must hold the same characters so emoji offsets found in
     * str apply to it.
     */
    public static void spannableEmoticonFilter(TextView textView, SpannableStringBuilder spannableStringBuilder, String str) {
        textView.setText(EmojiTextWatcher.applyEmojis(textView.getContext(), spannableStringBuilder, str, KeyboardUtils.getFontHeight(textView), null));
    }

    public static void spannableEmoticonFilter(TextView textView, String str, int iconRes, View.OnClickListener onClickListener) {
        // Two leading spaces leave room for the clickable drawable
        str = "  " + str;
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(str);
        Spannable spannable = EmojiTextWatcher.applyEmojis(textView.getContext(), spannableStringBuilder, str, KeyboardUtils.getFontHeight(textView), null);
        Drawable drawable = androidx.core.content.ContextCompat.getDrawable(textView.getContext(), iconRes);
        int intrinsicWidth = drawable.getIntrinsicWidth();
        int intrinsicHeight = drawable.getIntrinsicHeight();
        // Bounds are set to the intrinsic size, because a drawable draws within its bounds and
        // would otherwise be sized zero.
        drawable.setBounds(0, 0, intrinsicWidth, intrinsicHeight);
        // Both the drawable span and the click span cover only index 0, the first added space, so
        // only the icon is tappable. For example, "abc" becomes "  abc" and the icon range is 0 to
        // 1.
        spannableStringBuilder.setSpan(new DrawableSpan(drawable), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ClickableSpan(){

            public void updateDrawState(@androidx.annotation.NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Removes the default link underline under the icon.
                ds.setUnderlineText(false);
            }

            public void onClick(View widget) {
                // onClickListener must be non-null; it is called directly on every tap.
                onClickListener.onClick(widget);
            }
        },0,1,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannable);
        // LinkMovementMethod routes touches to the ClickableSpan; without it, taps on the icon do
        // nothing.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        // Returning true consumes long presses, so the view's own long-press handling does not
        // run.
        textView.setOnLongClickListener((v)->true);
    }

    /**
     * Shows content as plain text, then appends a "#title" link for each topic with a non-empty
     * title. A null content returns before the TextView is touched; a null or empty topic list
     * leaves only the plain content.
     */
    public static void spannableTopicFilter(TextView text_content, String content, List<CircleListBean> topics,int noteState) {
        if (content == null) return;
        text_content.setText(content);

        if (topics == null || topics.isEmpty()) return;
        for (CircleListBean topic : topics) {
            if (topic.getTitle() != null && !topic.getTitle().isEmpty()) {
                String text = "#" + topic.getTitle();
                // The two trailing spaces separate links but lie outside the span. For example,
                // title "Tech" gives "#Tech  " with the span covering 0 to 5.
                SpannableStringBuilder topicSsb = new SpannableStringBuilder(text+"  ");
                topicSsb.setSpan(new ClickableSpan() {
                    @Override
                    public void updateDrawState(@androidx.annotation.NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(Color.parseColor("#2B3D8A"));
                        ds.setUnderlineText(false);
                    }

                    @Override
                    public void onClick(View widget) {
                        // With noteState 1, the tap opens the circle home page for the topic's id.
                        // With 2, 0 or any other value, the tap only shows an info toast with a
                        // state-specific message.
                        if(noteState==1){
                            JumpPage.goToCircleHomePage(text_content.getContext(), topic.getId());
                        }else if(noteState==2){
                            ToastUtil.showInfo("作品审核未通过，无法执行该操作");
                        }else if(noteState==0){
                            ToastUtil.showInfo("作品审核中，请稍后再试");
                        }else{
                            ToastUtil.showInfo("无法执行该操作");
                        }
                    }


                }, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Each link is appended after the current text, so topics follow the content in
                // list order.
                text_content.append(topicSsb);
            }

        }

        // Set after the loop whenever topics is non-empty, even if every title was skipped.
        text_content.setMovementMethod(LinkMovementMethod.getInstance());
        text_content.setOnLongClickListener((v)->true);
    }

    /**
     * Like spannableTopicFilter, but emoji spans are applied to content first and note links are
     * appended after all topics. The movement method and long-press consumption are installed only
     * when either list is non-empty.
     */
    public static void spannableEmoticonFilter(TextView text_content, String content, List<CircleListBean> topics, List<String> notes,int noteState) {
        if (content == null) return;
        SpannableStringBuilder ssb = new SpannableStringBuilder(content);
        Spannable spannable = EmojiTextWatcher.applyEmojis(text_content.getContext(), ssb, content, KeyboardUtils.getFontHeight(text_content), null);
        text_content.setText(spannable);

        if (topics != null && topics.size() > 0) {
            for (CircleListBean topic : topics) {
                if (topic.getTitle() != null && !topic.getTitle().isEmpty()) {
                    String text = "#" + topic.getTitle();
                    SpannableStringBuilder topicSsb = new SpannableStringBuilder(text+"  ");
                    topicSsb.setSpan(new ClickableSpan() {
                        @Override
                        public void updateDrawState(@androidx.annotation.NonNull TextPaint ds) {
                            super.updateDrawState(ds);
                            // Differs from the topic-only variant in colour; an eight-digit
                            // "#AARRGGBB" string carries an alpha channel in Color.parseColor.
                            ds.setColor(Color.parseColor("#D9D9E8FF"));
                            ds.setUnderlineText(false);
                        }

                        @Override
                        public void onClick(View widget) {
                            if(noteState==1){
                                JumpPage.goToCircleHomePage(text_content.getContext(), topic.getId());
                            }else if(noteState==2){
                                ToastUtil.showInfo("作品审核未通过，无法执行该操作");
                            }else if(noteState==0){
                                ToastUtil.showInfo("作品审核中，请稍后再试");
                            }else{
                                ToastUtil.showInfo("无法执行该操作");
                            }
                        }


                    }, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    text_content.append(topicSsb);
                }

            }
            text_content.setMovementMethod(LinkMovementMethod.getInstance());
            text_content.setOnLongClickListener((v)->true);
        }

        if (notes != null && notes.size() > 0) {
            for (String note : notes) {
                // Elements must be non-null; empty notes are skipped.
                if(note.isEmpty())continue;
                // The span covers only note.length(), leaving the two trailing spaces plain.
                SpannableStringBuilder noteSsb = new SpannableStringBuilder(note+"  ");
                noteSsb.setSpan(new ClickableSpan() {
                    @Override
                    public void updateDrawState(@androidx.annotation.NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(Color.parseColor("#D9F0CECE"));
                        ds.setUnderlineText(false);
                    }

                    @Override
                    public void onClick(View widget) {
                        // Searches for the note text without its leading marker character
                        Intent intent=new Intent(text_content.getContext(), SearchActivity.class);
                        // The trimmed note must have at least one character, or substring(1)
                        // throws. For example, " abc" is trimmed to "abc" and searched as "bc".
                        intent.putExtra("keyword",note.trim().substring(1));
                        text_content.getContext().startActivity(intent);
                    }
                }, 0, note.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                text_content.append(noteSsb);
            }
            text_content.setMovementMethod(LinkMovementMethod.getInstance());
            text_content.setOnLongClickListener((v)->true);
        }

    }

    /**
     * Parses the HTML, then adds a ClickableSpan over each URLSpan's range with the same flags;
     * the URLSpans remain, so each link carries both spans. The result needs a TextView with
     * LinkMovementMethod for taps to register.
     */
    public static CharSequence getClickableHtml(String html) {
        Spanned spannedHtml = Html.fromHtml(html);
        SpannableStringBuilder clickableHtmlBuilder = new SpannableStringBuilder(spannedHtml);
        // All URLSpans are found by searching the whole text, from 0 to its length.
        URLSpan[] tempUrls = clickableHtmlBuilder.getSpans(0, spannedHtml.length(), URLSpan.class);
        for (final URLSpan url : tempUrls) {
            System.out.println("===== "+url.getURL());
            setLinkClickable(clickableHtmlBuilder, url);
        }
        return clickableHtmlBuilder;
    }

    private static void setLinkClickable(final SpannableStringBuilder clickableHtmlBuilder, final URLSpan urlSpan) {
        // The builder copied the parsed Spanned together with its spans, so these offsets match
        // the parsed HTML.
        int tempstart = clickableHtmlBuilder.getSpanStart(urlSpan);
        int tempend = clickableHtmlBuilder.getSpanEnd(urlSpan);
        int tempflags = clickableHtmlBuilder.getSpanFlags(urlSpan);
        System.out.println(tempstart+", "+tempend+", "+tempflags);
        ClickableSpan clickableSpan = new ClickableSpan() {
            public void onClick(View view) {
                // The tap handler only shows a toast built from urlSpan.toString().
                ToastUtil.showInfo("click："+urlSpan.toString());
            }
        };
        clickableHtmlBuilder.setSpan(clickableSpan, tempstart, tempend, tempflags);
    }

    /**
     * Returns a listener that edits the given field. A delete button sends a delete key event, a
     * text-type tap inserts the emoji string, and null items or other action types do nothing.
     */
    public static EmoticonClickListener getCommonEmoticonClickListener(final EditText editText) {
        return new EmoticonClickListener() {
            @Override
            public void onEmoticonClick(Object o, int actionType, boolean isDelBtn) {
                if (isDelBtn) {
                    SimpleCommonUtils.delClick(editText);
                } else {
                    if (o == null)
                        return;
                    if (actionType == StaticValue.EMOTICON_CLICK_TEXT) {
                        String content = null;
                        // An EmoticonItem supplies its emoji field and an EmoticonEntity its
                        // content; any other type leaves content null, so the method returns.
                        if (o instanceof EmoticonItem) {
                            content = ((EmoticonItem) o).emoji;
                        } else if (o instanceof EmoticonEntity) {
                            content = ((EmoticonEntity) o).getContent();
                        }

                        if (TextUtils.isEmpty(content))
                            return;
                        // Text is inserted at the selection start; a selected range is not
                        // replaced, because the text goes in before it.
                        int index = editText.getSelectionStart();
                        Editable editable = editText.getText();
                        editable.insert(index, content);
                    }
                }
            }
        };
    }

    // Simulates a press of the delete key
    public static void delClick(EditText editText) {
        // Only ACTION_DOWN is sent, with no matching key-up, so the field handles it as a single
        // delete key press.
        KeyEvent keyEventDown = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
        editText.onKeyDown(KeyEvent.KEYCODE_DEL, keyEventDown);
    }
}
