// Stand-in for chatkit's IUser: the author of a message (the real library is not served by any registry).
package com.stfalcon.chatkit.commons.models;

public interface IUser {

    String getId();

    String getName();

    String getAvatar();
}
