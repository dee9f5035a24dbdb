package org.linphone.core;

/** Linphone stand-in (see README.txt). */
public enum MediaEncryption { None, ZRTP }
