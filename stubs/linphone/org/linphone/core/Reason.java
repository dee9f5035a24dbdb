package org.linphone.core;

/** Linphone stand-in (see README.txt). */
public enum Reason { Busy, Declined, IOError, NotAcceptable, NotFound, ServerTimeout, TemporarilyUnavailable, None }
