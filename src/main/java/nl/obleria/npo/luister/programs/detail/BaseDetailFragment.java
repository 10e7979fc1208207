package nl.obleria.npo.luister.programs.detail;

import nl.obleria.npo.luister.podcast.HiltScreenFragmentBase;

/**
 * Hilt base for ProgramDetailFragment: it is injected through the component's
 * inject(ProgramDetailFragment).
 */
public abstract class BaseDetailFragment extends HiltScreenFragmentBase {

  BaseDetailFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  protected void injectMembers(Object component) {
    ((ProgramDetailFragmentInjector) component).inject((ProgramDetailFragment) this);
  }
}
