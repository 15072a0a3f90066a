// Stand-in for the Hyphenate IM SDK (com.hyphenate.chat): the base of a message's content.
package com.hyphenate.chat;

public abstract class EMMessageBody {
}
