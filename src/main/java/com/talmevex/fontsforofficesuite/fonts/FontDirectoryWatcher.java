/*
 * Watches one directory for entries created, deleted or moved in or out, and for the directory
 * itself being deleted or moved. Each delivered event is logged with a label. Then, whatever its
 * kind, the single listener is told that something changed.
 */
package com.talmevex.fontsforofficesuite.fonts;

import android.os.FileObserver;

import java.io.File;

import timber.log.Timber;

class FontDirectoryWatcher extends FileWatcher {

    private String rootPath;
    private ChangeListener listener;

    public FontDirectoryWatcher(String rootPath) {
        super(rootPath, FileObserver.MOVED_FROM | FileObserver.MOVED_TO | FileObserver.CREATE | FileObserver.DELETE | FileObserver.DELETE_SELF | FileObserver.MOVE_SELF);
        Timber.i("setting up with root: " + rootPath);
        // Only the logged paths use the separator-terminated root, e.g. "/x/Fonts" plus event path
        // "a.ttf" logs "/x/Fonts/a.ttf"; super already got the raw path.
        if (!rootPath.endsWith(File.separator)) {
            rootPath += File.separator;
        }
        this.rootPath = rootPath;
    }

    public void setListener(ChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onFileEvent(int event, String path) {
        switch (event) {
            case FileObserver.MOVE_SELF:
                Timber.d("MOVE_SELF:"+path);
                break;
            case FileObserver.DELETE_SELF:
                Timber.d("DELETE_SELF:"+rootPath+path);
                break;
            case FileObserver.MOVED_FROM:
                Timber.d("MOVED_FROM:"+rootPath+path);
                break;
            case FileObserver.MOVED_TO:
                Timber.d("MOVED_TO:"+path);
                break;
            case FileObserver.CREATE:
                Timber.d("CREATE:"+rootPath+path);
                break;
            case FileObserver.DELETE:
                Timber.d("DELETE:"+rootPath+path);
                break;
            case FileObserver.MODIFY:
                Timber.d("MODIFY:"+rootPath+path);
                break;
            // The switch matches exact values, so an event carrying extra flag bits lands here,
            // yet it still reaches the listener.
            default:
                Timber.d("UNKNOWN:"+path);
                break;
        }
        if (listener != null) {
            listener.onChanged();
        }
    }

    public interface ChangeListener {
        void onChanged();
    }

}
