package app.di;

/**
 * Abstract with no members. Its contract is only the interfaces listed.
 */
public abstract class ActivityComponentBase implements pb.b_2, dagger.hilt.android.internal.managers.a_2.a_3,
        dagger.hilt.android.internal.managers.b_2.d_2, vb.a_2 {
}
