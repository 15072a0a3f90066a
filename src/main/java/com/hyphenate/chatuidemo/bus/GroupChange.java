/*
 * Carries a single group name in a public field that the constructor sets and any holder may later
 * overwrite.
 */
package com.hyphenate.chatuidemo.bus;

public class GroupChange {

    public String groupName;

    public GroupChange(String groupName) {
        this.groupName = groupName;
    }
}
