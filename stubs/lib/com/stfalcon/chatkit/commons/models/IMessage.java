// Stand-in for ChatKit (com.stfalcon.chatkit), which no registry here serves: a chat message as the list sees it.
package com.stfalcon.chatkit.commons.models;

import java.util.Date;

public interface IMessage {
    String getId();

    IUser getUser();

    Date getCreatedAt();
}
