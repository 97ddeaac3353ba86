package listing;

import gr.vallarel.ui.sections.SectionsFragment;

/**
 * The fragment-level injector of the sections screen: fills SectionsFragment's injected fields
 * (BaseSectionsFragment casts its generated component to it).
 */
public interface SearchHeaderBinding {
  void injectSectionsFragment(SectionsFragment fragment);
}
