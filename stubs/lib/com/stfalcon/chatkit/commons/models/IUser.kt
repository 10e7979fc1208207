// Stand-in for ChatKit (com.stfalcon.chatkit), which no registry here serves: the author of a chat message.
package com.stfalcon.chatkit.commons.models

interface IUser {
    val id: String
    val avatar: String?
}
