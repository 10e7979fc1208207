/*
 * Static setters that write a ChannelService and a DataStoreManager straight into MainActivity's
 * fields, with no null check; calling one again overwrites the earlier value.
 */
package app.di;

import nl.obleria.npo.luister.MainActivity;
import nl.obleria.npo.luister.data.service.ChannelService;
import nl.obleria.npo.luister.data.service.DataStoreManager;

public abstract class MainActivityInjections {
    public static void setChannelService(MainActivity mainActivity, ChannelService channelService) {
        mainActivity.channelService = channelService;
    }

    public static void setDataStoreManager(MainActivity mainActivity, DataStoreManager dataStoreManager) {
        mainActivity.dataStoreManager = dataStoreManager;
    }
}
