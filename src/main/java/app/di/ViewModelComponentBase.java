/*
 * Despite its name, it includes ApplicationInjector, the interface BaseNpoApplication casts its
 * component to. It also carries the builder entry points for activity-retained and service
 * components, the fragment context-fix entry point, and injectors for the alarm, boot and
 * app-updated timer receivers.
 */
package app.di;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponent;

import receivers.TimerAlarmReceiver_GeneratedInjector;
import receivers.TimerAppUpdatedReceiver_GeneratedInjector;
import receivers.TimerBootReceiver_GeneratedInjector;

public abstract class ViewModelComponentBase implements FragmentGetContextFix.FragmentGetContextFixEntryPoint,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        ServiceComponentManager.ServiceComponentBuilderEntryPoint, GeneratedComponent, ApplicationInjector,
        TimerAlarmReceiver_GeneratedInjector, TimerBootReceiver_GeneratedInjector, TimerAppUpdatedReceiver_GeneratedInjector {
}
