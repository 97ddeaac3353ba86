/*
 * Binds the text area's title, input field and remaining-characters label from the inflated view
 * to the fragment, and clears them again in unbind(). Only field binding happens here.
 */
package gr.vallarel.widgets.textarea;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.niobiumlabs.android.apps.vallarel.R;

public final class SkzTextAreaFragment_ViewBinding implements Unbinder {
  private SkzTextAreaFragment target;

  public SkzTextAreaFragment_ViewBinding(SkzTextAreaFragment target, View source) {
    this.target = target;

    target.textAreaTitle = Utils.findRequiredViewAsType(source, R.id.text_area_title, "field 'textAreaTitle'", TextView.class);
    target.textAreaInput = Utils.findRequiredViewAsType(source, R.id.text_area_input, "field 'textAreaInput'", EditText.class);
    target.textAreaRemainingCharacters = Utils.findRequiredViewAsType(source, R.id.text_area_remaining_characters, "field 'textAreaRemainingCharacters'", TextView.class);
  }

  @Override
  public void unbind() {
    SkzTextAreaFragment target = this.target;
    // The first unbind() nulls target, so a repeated call throws here instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textAreaTitle = null;
    target.textAreaInput = null;
    target.textAreaRemainingCharacters = null;
  }
}
