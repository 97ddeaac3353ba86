package delegate;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

/**
 * The fragment lifecycle calls that a screen forwards to its presenter delegate, each after the
 * matching super call.
 */
public interface LifecycleDelegate<V, P> {

    void onCreate(Bundle savedInstanceState);

    void onViewCreated(View view, Bundle savedInstanceState);

    void onActivityCreated(Bundle savedInstanceState);

    void onAttach(Activity activity);

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onSaveInstanceState(Bundle outState);

    void onDestroy();

    void onDetach();
}
