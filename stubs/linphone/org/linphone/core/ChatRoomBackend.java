package org.linphone.core;

/** Linphone stand-in (see README.txt). */
public enum ChatRoomBackend { Basic }
