package nl.obleria.npo.luister.classical.performance;

/**
 * Injection entry point for {@link ClassicalPerformanceBottomSheet}. The fragment component implements it.
 */
public interface ClassicalPerformanceBottomSheetInjector {
  void inject(ClassicalPerformanceBottomSheet fragment);
}
