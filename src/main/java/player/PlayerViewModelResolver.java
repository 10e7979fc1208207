package player;

import wb.d_2;

public abstract class PlayerViewModelResolver implements wb.b_2 {
    public static String resolveViewModelName() {
        // Casts the result of d_2.d to String, which throws ClassCastException if anything else
        // comes back.
        return (String) d_2.d(PlayerViewModelName.getViewModelClassName());
    }
}
