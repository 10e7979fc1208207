package app.di;

/**
 * Abstract with no members. It joins the MainActivity and SplashActivity injectors with the other
 * listed contracts.
 */
public abstract class MainComponent implements pb.a_2, tb.a_2.a_3, dagger.hilt.android.internal.managers.g_2.a_2, vb.a_2, MainActivityInjector, SplashActivityInjector, ah.a_2, ri.b_2, ti.f_2 {
}
