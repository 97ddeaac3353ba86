/*
 * Displays a blocking dialog from ViewUtils.createForceUpdateDialog, with a message taken from the
 * launching intent. Back presses are swallowed, so leaving the screen that way is not possible.
 * The dialog is built and shown in onCreate, after super.onCreate has injected
 * supportInfoProvider, and dismissed in onDestroy.
 */
package gr.vallarel.ui.minimusupportedversion;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import gr.vallarel.utils.ViewUtils;

import app.ui.EventLogger;

import mvp.MvpView;
import viewmodel.MarketplaceProductViewModel;

public class MinimumSupportActivity extends MinimumSupportActivityBase<MvpView, MarketplaceProductViewModel> implements
    View.OnClickListener, MvpView
{
  //-------------------------------------------------------------------------------------------
  // FIELDS
  //-------------------------------------------------------------------------------------------

  EventLogger supportInfoProvider;

  /**
   * Created in onCreate and set to null in onDestroy so the destroyed activity's dialog is not
   * reused.
   */
  private Dialog dialog;

  //-------------------------------------------------------------------------------------------
  // LIFECYCLE METHODS
  //-------------------------------------------------------------------------------------------

  //-------------------------------------------------------------------
  // Creation methods
  //-------------------------------------------------------------------

  @Override public MarketplaceProductViewModel createPresenter() {
    // A new, separate presenter instance is returned for each call.
    return new MarketplaceProductViewModel();
  }

  @SuppressLint("MissingSuperCall")
  @Override public void onBackPressed() {
    //This method is intentionally empty to disable back button
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (dialog == null) {
      // supportInfoProvider is already set because the base injects during super.onCreate; a
      // missing intent extra gives a null message.
      dialog = ViewUtils.createForceUpdateDialog(this, supportInfoProvider,
          getIntent().getStringExtra("minimum_support_message")
      );
    }

    // Shown on each onCreate, including after recreation, since the dialog is built again for the
    // new instance.
    dialog.show();
  }

  //-------------------------------------------------------------------
  // Destroying methods
  //-------------------------------------------------------------------

  @Override protected void onDestroy() {
    super.onDestroy();

    if (dialog != null) {
      // Dismissing here stops a showing dialog from outliving its activity window.
      dialog.dismiss();
    }

    dialog = null;
  }
}
