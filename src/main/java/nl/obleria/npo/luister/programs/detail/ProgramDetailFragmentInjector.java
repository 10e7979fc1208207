package nl.obleria.npo.luister.programs.detail;

/**
 * Injection entry point for ProgramDetailFragment, as the component's inject(ProgramDetailFragment).
 */
public interface ProgramDetailFragmentInjector {
    void inject(ProgramDetailFragment instance);
}
