package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import app.di.OkHttpGlideModule;

import java.util.Collections;
import java.util.Set;

import nl.obleria.npo.luister.NpoGlideModule;

/**
 * The class Glide looks up by name at start-up (the annotation processor's output for
 * {@link NpoGlideModule}, written by hand): it applies the app module and registers the OkHttp
 * module's loaders.
 */
@SuppressWarnings("unused")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
  private final NpoGlideModule appGlideModule;

  public GeneratedAppGlideModuleImpl(Context context) {
    appGlideModule = new NpoGlideModule();
  }

  @Override
  public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
    appGlideModule.applyOptions(context, builder);
  }

  @Override
  public void registerComponents(@NonNull Context context, @NonNull Glide glide,
      @NonNull Registry registry) {
    new OkHttpGlideModule().registerComponents(context, glide, registry);
    appGlideModule.registerComponents(context, glide, registry);
  }

  @Override
  public boolean isManifestParsingEnabled() {
    return appGlideModule.isManifestParsingEnabled();
  }

  @Override
  @NonNull
  public Set<Class<?>> getExcludedModuleClasses() {
    return Collections.emptySet();
  }
}
