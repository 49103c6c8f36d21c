package app.widget;

import com.obrevan.jiazhiquan.http.bean.response.NoteValueBean;

/**
 * 用于在记事本中完成动作的监听联动
 *
 */
public interface NoteActionListener {

    /**
     * 改变值
     *
     * @param position   改变值的item
     * @param noteBean item的对象
     */
    void onValueChange(int position, NoteValueBean noteBean);

    /**
     * Called with the item position and its new checked state.
     */
    void onCheckedChange(int position, boolean boo);
}
