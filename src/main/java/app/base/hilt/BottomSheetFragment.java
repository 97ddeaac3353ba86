package app.base.hilt;

import gr.vallarel.utils.PreferenceStore;

import javax.inject.Inject;

/**
 * The app's injected bottom sheet: Hilt sets its preference store once it attaches (see
 * BottomSheetMembersInjector).
 */
public class BottomSheetFragment extends HiltBottomSheetFragment {

    @Inject
    PreferenceStore preferenceStore;
}
