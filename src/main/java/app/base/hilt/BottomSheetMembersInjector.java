/*
 * Sets the preference store on a BottomSheetFragment by assigning the field directly, as a static
 * member-injection helper.
 */
package app.base.hilt;

import app.injection.MembersInjector;

import gr.vallarel.utils.PreferenceStore;

public final class BottomSheetMembersInjector implements MembersInjector<BottomSheetFragment> {

  public static void injectPreferenceStore(BottomSheetFragment instance, PreferenceStore preferenceStore) {
    instance.preferenceStore = preferenceStore;
  }
}
