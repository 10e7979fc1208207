/*
 * Activity-scoped Hilt component type. It combines the activity view-model factory entry point,
 * the builder entry point for fragment components, and one injector interface for each activity it
 * fills: main, splash, account, browser and onboarding.
 */
package app.di;

import authinjection.AccountActivityInjector;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;

import nl.obleria.npo.luister.main.BrowserActivityInjector;

import onboarding.OnboardingActivityInjector;

public abstract class MainComponent implements ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, GeneratedComponent, MainActivityInjector, SplashActivityInjector, AccountActivityInjector, BrowserActivityInjector, OnboardingActivityInjector {
}
