/*
 * Defines the callbacks the face scan fragment forwards to its presenter. The fragment and
 * activity are passed at create and at view attach. The usual start-to-destroy steps, activity
 * results and back presses follow.
 */
package face.scan.ui;

import android.app.Activity;
import android.content.Intent;

import com.dtf.face.api.IDTFragment;

/**
 * Lifecycle of the face scan screen's fragment, handed on to its presenter (FaceScanPresenter).
 */
public interface FragmentLifecycle {

    void onCreate(IDTFragment bizFragment, Activity activity);

    void onViewAttach(IDTFragment bizFragment, Activity activity);

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    boolean onBackPressed();

    boolean isViewActive();
}
