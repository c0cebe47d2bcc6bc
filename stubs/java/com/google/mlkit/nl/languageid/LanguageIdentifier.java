// Stand-in for ML Kit's LanguageIdentifier, which no registry here serves. identifyLanguage
// detects the text's language off the main thread with com.optimaize.languagedetector and
// completes a real gms Task with its ISO code, or "und" when it finds none.
package com.google.mlkit.nl.languageid;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.optimaize.langdetect.LanguageDetector;
import com.optimaize.langdetect.LanguageDetectorBuilder;
import com.optimaize.langdetect.i18n.LdLocale;
import com.optimaize.langdetect.ngram.NgramExtractors;
import com.optimaize.langdetect.profiles.LanguageProfileReader;
import com.optimaize.langdetect.text.CommonTextObjectFactories;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class LanguageIdentifier {
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();
    private static LanguageDetector detector;

    LanguageIdentifier() {
    }

    public Task<String> identifyLanguage(String text) {
        TaskCompletionSource<String> source = new TaskCompletionSource<>();
        executor.execute(() -> {
            try {
                com.google.common.base.Optional<LdLocale> locale = detector().detect(
                        CommonTextObjectFactories.forDetectingShortCleanText().forText(text));
                source.setResult(locale.isPresent() ? locale.get().getLanguage() : "und");
            } catch (Exception e) {
                source.setException(e);
            }
        });
        return source.getTask();
    }

    /**
     * Releases this client. The detector is shared by all clients and kept.
     */
    public void close() {
    }

    private static synchronized LanguageDetector detector() throws java.io.IOException {
        if (detector == null)
            detector = LanguageDetectorBuilder.create(NgramExtractors.standard())
                    .withProfiles(new LanguageProfileReader().readAllBuiltIn()).build();
        return detector;
    }
}
