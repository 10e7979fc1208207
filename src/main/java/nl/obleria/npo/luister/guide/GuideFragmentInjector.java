package nl.obleria.npo.luister.guide;

/**
 * Injection entry point for GuideFragment, as the component's inject(GuideFragment).
 */
public interface GuideFragmentInjector {
    void inject(GuideFragment instance);
}
