package di;

import android.content.Context;

import net.openid.appauth.g_2;

import wb.d_2;

public abstract class AppAuthServiceModule implements wb.b_2 {
    public static g_2 provideAuthService(AppAuthProvider appAuthProvider, Context context) {
        g_2 service = appAuthProvider.createService(context);
        // Same pattern: the result goes through d_2.d, then is cast back.
        return (g_2) d_2.d(service);
    }
}
