package gr.vallarel.ui.mediabrowser.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;

/**
 * One page of the media browser. The page's position comes from the "position_argument" that
 * newInstance puts in the arguments; each page names its content view, its screen code and the
 * tooltip message shown over it.
 */
public abstract class BaseMediaFragment extends Fragment {

  protected int position;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle args = getArguments();
    if (args != null) {
      position = args.getInt("position_argument");
    }
  }

  protected abstract View getContentView();

  protected abstract int getScreenCode();

  @StringRes protected abstract int getTooltipMessageRes();
}
