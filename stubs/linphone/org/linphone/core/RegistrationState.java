package org.linphone.core;

/** Linphone stand-in (see README.txt). */
public enum RegistrationState { None, Progress, Ok, Cleared, Failed }
