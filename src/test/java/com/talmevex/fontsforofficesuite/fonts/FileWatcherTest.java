/*
 * Checks that two FileWatchers on one folder both get a CREATE event, even though each calls
 * unwatch() from its own callback. The set is concurrent because callbacks may arrive on a thread
 * other than the test's. idleUntil waits until both watchers have added themselves.
 */
package com.talmevex.fontsforofficesuite.fonts;

import android.os.FileObserver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import static com.talmevex.fontsforofficesuite.TestSupport.idleUntil;

@RunWith(RobolectricTestRunner.class)
public class FileWatcherTest {
    @Test
    public void everyWatcherOfAFolderHearsAnEventThoughEachStopsWatchingOnHearingIt() throws Exception {
        File folder = Files.createTempDirectory("Fonts").toFile();
        Set<FileWatcher> heard = ConcurrentHashMap.newKeySet();
        for (int i = 0; i < 2; i++) {
            new FileWatcher(folder.getPath(), FileObserver.CREATE) {
                @Override
                public void onFileEvent(int event, String path) {
                    heard.add(this);
                    unwatch();
                }
            }.watch();
        }
        new File(folder, "New.ttf").createNewFile();
        idleUntil(() -> heard.size() == 2);
    }
}
