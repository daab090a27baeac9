// Stand-in for the B4A runtime's MediaPlayerWrapper: android.media.MediaPlayer playing a file or
// an asset.
package anywheresoftware.b4a.objects;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import anywheresoftware.b4a.BA;

public class MediaPlayerWrapper extends anywheresoftware.b4a.AbsObjectWrapper<MediaPlayer> {
    public void Initialize() {
        setObject(new MediaPlayer());
    }

    public void Load(String dir, String file) throws Exception {
        MediaPlayer mp = getObject();
        mp.reset();
        if (dir.equals(anywheresoftware.b4a.keywords.Common.File.getDirAssets())) {
            AssetFileDescriptor fd = BA.applicationContext.getAssets().openFd(file);
            mp.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            fd.close();
        } else
            mp.setDataSource(new java.io.File(dir, file).getAbsolutePath());
        mp.prepare();
    }

    public void Play() {
        getObject().start();
    }

    public void Pause() {
        getObject().pause();
    }

    public boolean IsPlaying() {
        return getObject().isPlaying();
    }

    public void setPosition(int position) {
        getObject().seekTo(position);
    }
}
