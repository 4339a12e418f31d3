package com.talmevex.fontsforofficesuite.fonts;

import android.os.FileObserver;

import java.io.File;

/**
 * Watches the font root for entries created, deleted or moved, and for the root itself being
 * deleted or moved.
 */
class FontDirectoryWatcher extends FileWatcher {

    private String rootPath;
    private ChangeListener listener;

    public FontDirectoryWatcher(String rootPath) {
        super(rootPath, FileObserver.MOVED_FROM | FileObserver.MOVED_TO | FileObserver.CREATE | FileObserver.DELETE | FileObserver.DELETE_SELF | FileObserver.MOVE_SELF);
        f.a.a_2.b("setting up with root: " + rootPath);
        // The trailing separator lets rootPath + path form a full path in the log lines.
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
        // Matches exact values only. An event carrying extra flag bits, such as the directory
        // flag, falls through to default.
        switch (event) {
            case FileObserver.MOVE_SELF:
                f.a.a_2.a("MOVE_SELF:"+path);
                break;
            case FileObserver.DELETE_SELF:
                f.a.a_2.a("DELETE_SELF:"+rootPath+path);
                break;
            case FileObserver.MOVED_FROM:
                f.a.a_2.a("MOVED_FROM:"+rootPath+path);
                break;
            case FileObserver.MOVED_TO:
                f.a.a_2.a("MOVED_TO:"+path);
                break;
            case FileObserver.CREATE:
                f.a.a_2.a("CREATE:"+rootPath+path);
                break;
            case FileObserver.DELETE:
                f.a.a_2.a("DELETE:"+rootPath+path);
                break;
            case FileObserver.MODIFY:
                f.a.a_2.a("MODIFY:"+rootPath+path);
                break;
            default:
                f.a.a_2.a("UNKNOWN:"+path);
                break;
        }
        // Every event that passes the mask notifies the listener, whichever branch logged it.
        if (listener != null) {
            listener.onChanged();
        }
    }

    public interface ChangeListener {
        void onChanged();
    }

}
