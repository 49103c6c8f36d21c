package app.widget.divider;

import android.content.Context;

import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

/**
 * Horizontal line between list rows: the flexible-divider decoration under the app's name.
 */
public class ListDividerDecoration {

    public static class Builder extends HorizontalDividerItemDecoration.Builder {
        public Builder(Context context) {
            super(context);
        }
    }
}
