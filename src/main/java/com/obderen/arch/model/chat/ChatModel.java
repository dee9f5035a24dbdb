/*
 * Declares an empty abstract class with no members or behavior.
 */
package com.obderen.arch.model.chat;

public abstract class ChatModel {
}
