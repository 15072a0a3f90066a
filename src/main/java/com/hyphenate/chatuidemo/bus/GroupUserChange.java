/*
 * Declares no fields or methods, so an instance carries no data beyond its type.
 */
package com.hyphenate.chatuidemo.bus;

public class GroupUserChange {
}
