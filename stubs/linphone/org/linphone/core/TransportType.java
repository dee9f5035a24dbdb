package org.linphone.core;

/** Linphone stand-in (see README.txt). */
public enum TransportType { Udp, Tcp, Tls }
