package org.linphone.core;

import android.content.Context;

/** Linphone stand-in (see README.txt): the SDK's entry point. */
public class Factory {
    private static final Factory INSTANCE = new Factory();
    private boolean logcat;
    private boolean debug;
    private String debugTag;

    public static Factory instance() { return INSTANCE; }

    /** null when the text is no sip: URI. */
    public Address createAddress(String uri) { return Address.parse(uri); }

    public AuthInfo createAuthInfo(String username, String userid, String passwd, String ha1, String realm, String domain, String algorithm) {
        return new AuthInfo(username, userid, passwd, ha1, realm, domain, algorithm);
    }

    public Config createConfigWithFactory(String path, String factoryPath) { return new Config(path, factoryPath); }

    public Core createCoreWithConfig(Config config, Context context) { return new Core(config, context); }

    /**
     * Both logging switches only store their values and, unlike the SDK, change no logging.
     */
    public void enableLogcatLogs(boolean enable) { logcat = enable; }

    public void setDebugMode(boolean enable, String tag) { debug = enable; debugTag = tag; }
}
