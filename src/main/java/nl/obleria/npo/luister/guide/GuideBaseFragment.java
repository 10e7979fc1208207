package nl.obleria.npo.luister.guide;

import nl.obleria.npo.luister.podcast.HiltScreenFragmentBase;

/**
 * Hilt base for GuideFragment: it is injected through the component's inject(GuideFragment).
 */
public abstract class GuideBaseFragment extends HiltScreenFragmentBase {

  GuideBaseFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  protected void injectMembers(Object component) {
    ((GuideFragmentInjector) component).inject((GuideFragment) this);
  }
}
