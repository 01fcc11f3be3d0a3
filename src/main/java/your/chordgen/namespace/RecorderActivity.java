/*
 * Plays one asset sound on this thread by opening its file descriptor, handing the descriptor's
 * byte range to a new MediaPlayer on the music stream, then preparing and starting it. The player
 * releases itself from its completion listener, and any failure while opening or starting is only
 * logged.
 */
package your.chordgen.namespace;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.Log;

/** Plays one chord sound, such as "sounds/3/31.mp3", from the app's assets on its own thread. */
public class RecorderActivity extends Thread {
  private Context context;
  private String chordname;

  public RecorderActivity(Context context, String chordname) {
    this.context = context;
    this.chordname = chordname;
  }

  @Override
  public void run() {
    try {
      AssetFileDescriptor afd = context.getAssets().openFd(chordname);
      MediaPlayer player = new MediaPlayer();
      player.setAudioStreamType(AudioManager.STREAM_MUSIC);
      // The asset lives inside the app package, so the player gets the asset's start offset and
      // length within that file. The descriptor can then be closed as soon as this call returns.
      player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
      afd.close();
      player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
        public void onCompletion(MediaPlayer mp) {
          mp.release();
        }
      });
      player.prepare();
      player.start();
    } catch (Exception e) {
      Log.e("RecorderActivity", "Cannot play " + chordname, e);
    }
  }
}
