/*
 * Shares one FileObserver per path among every FileWatcher on that path, through a static map
 * guarded by its own lock. watch() joins the set for its file, either reusing the observer of a
 * watcher already there or creating one that hands each event to every member whose mask overlaps
 * the event bits. unwatch() leaves the set and stops the observer once the set is empty.
 * Subclasses supply onFileEvent, and finalize calls unwatch.
 */
package com.talmevex.fontsforofficesuite.fonts;

import android.os.FileObserver;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public abstract class FileWatcher {

    /**
     * Emptied sets stay in the map, so a later watch on that file finds size 0 and builds a fresh
     * observer.
     */
    private static final HashMap<File, Set<FileWatcher>> watchers = new HashMap<>();
    private final File file;
    private final int mask;
    private FileObserver observer;

    public FileWatcher(String path, int mask) {
        file = new File(path);
        this.mask = mask;
    }

    public void watch() {
        synchronized (watchers) {
            if (!watchers.containsKey(file)) {
                watchers.put(file, new HashSet<FileWatcher>());
            }
            final Set<FileWatcher> sameFile = watchers.get(file);
            if (sameFile.size() > 0) {
                observer = sameFile.iterator().next().observer;
            } else {
                observer = new FileObserver(file.getPath()) {
                    @Override
                    public void onEvent(int event, String path) {
                        // Iterates a copy taken under the lock, as watch and unwatch may change the
                        // set meanwhile, also from a handler. Watchers added later get later events.
                        Set<FileWatcher> current;
                        synchronized (watchers) {
                            current = new HashSet<>(sameFile);
                        }
                        for (FileWatcher watcher : current) {
                            // This is a bitwise test, so a watcher with mask CREATE|DELETE
                            // receives a DELETE event and skips MODIFY.
                            if ((watcher.mask & event) != 0) {
                                watcher.onFileEvent(event, path);
                            }
                        }
                    }
                };
            }
            observer.startWatching();
            sameFile.add(this);
        }
    }

    public void unwatch() {
        synchronized (watchers) {
            Set<FileWatcher> sameFile = watchers.get(file);
            // A null observer marks a watcher that is not watching, so a second unwatch, or one
            // before watch, does nothing.
            if (sameFile != null && observer != null) {
                sameFile.remove(this);
                if (sameFile.size() == 0) {
                    observer.stopWatching();
                }
                observer = null;
            }
        }
    }

    public abstract void onFileEvent(int event, String path);

    @Override
    protected void finalize() {
        unwatch();
    }

}
