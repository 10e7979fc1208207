/*
 * Member injection for OnboardingActivity: the component implements inject, and the static setters
 * assign each dependency directly to the activity's field. The fields are plain assignments, so
 * they stay unset until inject has run.
 */
package onboarding;

import nl.obleria.npo.luister.data.service.AnalyticsService;
import nl.obleria.npo.luister.data.service.DataStoreManager;
import nl.obleria.npo.luister.data.service.FirebaseTopicSubscriptionManager;
import nl.obleria.npo.luister.onboarding.OnboardingActivity;

/**
 * Injection entry point for OnboardingActivity, which the activity component implements, and the
 * setters that write its fields.
 */
public interface OnboardingActivityInjector {
    /**
     * Needs to run before the activity reads any of the three injected fields.
     */
    void inject(OnboardingActivity instance);

    /**
     * Writes the field directly; since OnboardingActivity sits in another package, the field must
     * be public.
     */
    static void setDataStoreManager(OnboardingActivity instance, DataStoreManager dataStoreManager) {
        instance.dataStoreManager = dataStoreManager;
    }

    /**
     * Same direct assignment, no null check: a null argument leaves the field null.
     */
    static void setFirebaseTopicSubscriptionManager(OnboardingActivity instance,
            FirebaseTopicSubscriptionManager firebaseTopicSubscriptionManager) {
        instance.firebaseTopicSubscriptionManager = firebaseTopicSubscriptionManager;
    }

    /**
     * Same direct assignment as the other setters; calling it again replaces the previous
     * instance.
     */
    static void setAnalyticsService(OnboardingActivity instance, AnalyticsService analyticsService) {
        instance.analyticsService = analyticsService;
    }
}
