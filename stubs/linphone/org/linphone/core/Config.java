package org.linphone.core;

/** Linphone stand-in (see README.txt): the configuration a Core is made from (its file paths). */
public class Config {
    final String path;
    final String factoryPath;
    Config(String path, String factoryPath) { this.path = path; this.factoryPath = factoryPath; }
}
