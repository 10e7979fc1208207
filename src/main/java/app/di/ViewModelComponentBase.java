package app.di;

/**
 * It carries ApplicationInjector, so NpoApplication injection goes through this contract.
 */
public abstract class ViewModelComponentBase implements qb.a_2.a_3, dagger.hilt.android.internal.managers.b_2.b_3,
        dagger.hilt.android.internal.managers.h_2.a_2, vb.a_2, ApplicationInjector, mj.e_2, mj.g_2, mj.i_2 {
}
