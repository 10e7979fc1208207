package app.di2;

import android.content.Context;

import image.ImageLoader2;

import nl.obleria.npo.luister.data.module.ServiceModule;

import wb.b_2;
import wb.d_2;

public abstract class ImageLoaderModule implements b_2 {

    /**
     * The ImageLoader2 is produced by serviceModule.provideDataStore for the given context.
     */
    public static ImageLoader2 provideImageLoader(ServiceModule serviceModule, Context context) {
        return d_2.d(
            serviceModule.provideDataStore(context)
        );
    }
}
