// Stand-in for chatkit's IMessage: the message model the list shows (the real library is not served by any registry).
package com.stfalcon.chatkit.commons.models;

import java.util.Date;

public interface IMessage {

    String getId();

    String getText();

    IUser getUser();

    Date getCreatedAt();
}
