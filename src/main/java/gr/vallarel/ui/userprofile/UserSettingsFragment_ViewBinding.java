/*
 * Binds UserSettingsFragment's view fields to the views in its layout in the form ButterKnife
 * generates, which ButterKnife.bind locates by class name at runtime. The constructor looks up
 * each required id in the root view, casts it and stores it on the fragment. unbind clears the
 * same fields and the held fragment reference.
 */
package gr.vallarel.ui.userprofile;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.niobiumlabs.android.apps.vallarel.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserSettingsFragment_ViewBinding implements Unbinder {
  private UserSettingsFragment target;

  public UserSettingsFragment_ViewBinding(UserSettingsFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, and
    // quotes the description string in the message.
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.user_settings_appbar, "field 'mAppBarLayout'", ConstraintLayout.class);
    target.mCloseButton = Utils.findRequiredViewAsType(source, R.id.user_settings_close_button, "field 'mCloseButton'", ImageButton.class);
    target.mUserAvatar = Utils.findRequiredViewAsType(source, R.id.user_avatar, "field 'mUserAvatar'", CircleImageView.class);
    target.mUserNameLarge = Utils.findRequiredViewAsType(source, R.id.user_name_large, "field 'mUserNameLarge'", TextView.class);
    target.mSettingsList = Utils.findRequiredViewAsType(source, R.id.user_settings_list, "field 'mSettingsList'", RecyclerView.class);
    target.mVallarelPlusIconView = Utils.findRequiredViewAsType(source, R.id.user_vallarel_plus_icon, "field 'mVallarelPlusIconView'", ImageView.class);
    target.mVallarelPlusLabelView = Utils.findRequiredViewAsType(source, R.id.user_vallarel_plus_label, "field 'mVallarelPlusLabelView'", TextView.class);
    target.mAvatarContainer = Utils.findRequiredViewAsType(source, R.id.user_image_container, "field 'mAvatarContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    UserSettingsFragment target = this.target;
    // Calling unbind a second time throws; the target reference is cleared before the fields so
    // that the binding no longer holds the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAppBarLayout = null;
    target.mCloseButton = null;
    target.mUserAvatar = null;
    target.mUserNameLarge = null;
    target.mSettingsList = null;
    target.mVallarelPlusIconView = null;
    target.mVallarelPlusLabelView = null;
    target.mAvatarContainer = null;
  }
}
