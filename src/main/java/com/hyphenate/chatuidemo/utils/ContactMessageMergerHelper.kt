/*
 * Links conversations to the contacts, group members or groups they belong to by matching each
 * conversation's id against the item's user name, IM user name or group id. Each method writes the
 * matched conversation into the item's field in place and returns nothing, so callers read the
 * updated lists afterwards. Items with no matching conversation keep whatever conversation they
 * already held.
 */
package com.hyphenate.chatuidemo.utils

import com.hyphenate.chat.EMConversation
import com.hyphenate.chatuidemo.model.ChatGroup
import com.hyphenate.chatuidemo.model.GroupUserList
import com.hyphenate.easeui.domain.EaseUser

class ContactMessageMergerHelper {

    companion object {

        /**
         * 将目前联系人与会话合并
         * @param conversationList 会话列表
         * @param userList 用户列表
         */
        fun mergeConversation(conversationList: List<EMConversation>,
                              userList: List<EaseUser>) {
            // Each conversation scans the whole user list, so the cost grows as conversations
            // times users.
            conversationList.forEach { item ->
                for (user in userList) {
                    if (item.conversationId() == user.username) {
                        user.conversation = item
                        // Stopping here means that when two users share a username, only the first
                        // one gets the conversation.
                        break
                    }
                }
            }
        }

        /**
         * 将群成员列表与会话详情合并
         * @param conversationList 会话列表
         * @param userList 群成员列表
         */
        fun mergeConversations(conversationList: List<EMConversation>,
                               userList: List<GroupUserList.DataBean.GroupBean.UsersBean>) {
            conversationList.forEach { item ->
                for (user in userList) {
                    // The match uses the member's IM user name rather than any other name field.
                    if (item.conversationId() == user.imUserName) {
                        user.conversation = item
                        break
                    }
                }
            }
        }

        /**
         * 合并群会话和群列表
         * @param conversationList 群会话列表
         * @param groupList 群列表
         */
        fun mergeGroupConversation(conversationList: List<EMConversation>,
                                   groupList: List<ChatGroup>) {
            conversationList.forEach { item ->
                for (group in groupList) {
                    // Reads the group id through emGroup for each group checked until a match is
                    // found.
                    if (item.conversationId() == group.emGroup.groupId) {
                        group.emConversation = item
                        break
                    }
                }
            }
        }
    }
}
