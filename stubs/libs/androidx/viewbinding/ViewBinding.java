// Stand-in for androidx.viewbinding (the viewbinding AAR is not served): the one interface that the
// hand-written binding classes implement.
package androidx.viewbinding;

import android.view.View;
import androidx.annotation.NonNull;

public interface ViewBinding {
    @NonNull
    View getRoot();
}
