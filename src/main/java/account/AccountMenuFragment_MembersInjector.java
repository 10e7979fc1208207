package account;

import nl.obleria.npo.luister.account.AccountMenuFragment;
import nl.obleria.npo.luister.data.service.ChannelService;

/**
 * Writes the injected fields of {@link AccountMenuFragment}.
 */
public final class AccountMenuFragment_MembersInjector {
    private AccountMenuFragment_MembersInjector() {
    }

    public static void setChannelService(AccountMenuFragment instance, ChannelService channelService) {
        instance.channelService = channelService;
    }
}
