/*
 * Wraps an MMAPI Player for one bundled resource. The constructor creates, realizes and prefetches
 * it, sets the looping, and applies GameScreen.musicVolume. play, pause, close and seek check for
 * a null player or the player's state and swallow exceptions; play alone reports failures through
 * GameCanvas.statusText. playerUpdate prints the level on volume-change events.
 */
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;
import javax.microedition.media.control.VolumeControl;

public final class SoundPlayer implements PlayerListener {
 private VolumeControl volumeControl;
 public Player player;

 public SoundPlayer(String path, String format, boolean loop) {
	  try {
	   // Any failure is silently swallowed. player stays null if creation fails, and volumeControl
	   // stays null if a later step fails; the other methods tolerate both.
	   this.player = Manager.createPlayer(this.getClass().getResourceAsStream(path), format);
	   this.player.realize();
	   this.player.prefetch();
	   if (loop) {
	    // A loop count of -1 repeats indefinitely; 1 plays once.
	    this.player.setLoopCount(-1);
	   } else {
	    this.player.setLoopCount(1);
	   }
	   this.volumeControl = (VolumeControl)
	     this.player.getControl("VolumeControl");
	   this.setVolume(GameScreen.musicVolume);
	   return;
	  } catch (Exception exception) {
	   return;
	  }
	 }

 /**
  * The call is skipped when the player offers no VolumeControl. VolumeControl levels range from 0
  * to 100.
  */
 public final void setVolume(int volume) {
  if (this.volumeControl != null) {
   this.volumeControl.setLevel(volume);
  }
 }

 public final void play() {
	  if (this.player == null) {
	   GameCanvas.statusText = "player == null";
	   return;
	  }
	  try {
	   this.player.start();
	   return;
	  } catch (Exception exception) {
	   exception.printStackTrace();
	   GameCanvas.statusText = exception.toString();
	   System.out.println("声音Start错误");
	   return;
	  }
	 }

 public final void pause() {
	  if (this.player == null) {
	   return;
	  }
	  try {
	   // Only a started player is stopped; any other state is left as is.
	   if (this.player.getState() != Player.STARTED) {
	    return;
	   }
	   this.player.stop();
	   return;
	  } catch (Exception exception) {
	   return;
	  }
	 }

 public final void close() {
  if (this.player == null) {
   return;
  }

  try {
   // Stops, releases resources, then closes, after which the player cannot be reused. Any
   // exception is ignored.
   if (this.player.getState() == Player.STARTED) {
    this.player.stop();
   }

   this.player.deallocate();
   this.player.close();
  } catch (Exception e) {
  }

 }

 /**
  * The time is in microseconds, as MMAPI defines it. A null player throws NullPointerException,
  * which the catch absorbs.
  */
 public final void seek(long a_lTime) {
  try {
   if (this.player.getState() == Player.UNREALIZED || this.player.getState() == Player.CLOSED) {
    return;
   }

   this.player.setMediaTime(a_lTime);
  } catch (Exception e) {
  }

 }

 public final void playerUpdate(Player source, String a_sEvent, Object a_objData) {
  // The event string is compared by reference against the MMAPI constant.
  if (a_sEvent == PlayerListener.VOLUME_CHANGED) {
   System.out.println(
     "Volume Changed : " + this.volumeControl.getLevel());
  }

 }

}
