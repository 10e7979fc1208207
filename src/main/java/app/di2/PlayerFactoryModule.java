package app.di2;

import app.source.SourceResolver;

import wb.b_2;
import wb.d_2;

public abstract class PlayerFactoryModule implements b_2 {

    /**
     * Each call reads the resolver through the holder; nothing is stored here.
     */
    public static SourceResolver providePlayerFactory() {
        return d_2.d(
            PlayerFactoryHolder.instance.playerFactory()
        );
    }
}
