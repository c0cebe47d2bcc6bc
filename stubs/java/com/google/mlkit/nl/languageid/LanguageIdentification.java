// Stand-in for ML Kit's language identification (com.google.mlkit:language-id), which no
// registry here serves. getClient gives a LanguageIdentifier backed by the served
// com.optimaize.languagedetector library.
package com.google.mlkit.nl.languageid;

public class LanguageIdentification {
    private LanguageIdentification() {
    }

    public static LanguageIdentifier getClient() {
        return new LanguageIdentifier();
    }
}
