/*
 * Checks that starting the app copies the sound assets to the external sounds folder without
 * overwriting a file already there. It also checks that SoundsModule plays through one MediaPlayer
 * whose source stays the same while it plays, until release ends it.
 */
package com.rentarix.sounds;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Environment;

import com.rentarix.TestApp;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class SoundsModuleTest {

  @Test
  public void soundsAreCopiedOnceAndPlayedOneAtATime() throws Exception {
    File sounds = new File(Environment.getExternalStorageDirectory(), "sounds");
    sounds.mkdirs();
    // A gold.mp3 that already exists with these three bytes must still hold them after start.
    Files.write(new File(sounds, "gold.mp3").toPath(), new byte[] {1, 2, 3});
    List<MediaPlayer> players = new ArrayList<>();
    // Captures every MediaPlayer in creation order, so index 0 is the module's player.
    ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
    for (String name : new String[] {"miaow_full.mp3", "gold.mp3"}) {
      // Registering media info lets the shadow player prepare these paths, with a 300 ms duration
      // and no prepare delay.
      ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(new File(sounds, name).getPath()),
          new ShadowMediaPlayer.MediaInfo(300, 0));
    }

    TestApp.start();
    for (String name : new String[] {"miaow.wav", "miaow_full.mp3"}) {
      try (InputStream asset = RuntimeEnvironment.getApplication().getAssets().open(name)) {
        assertArrayEquals(name, asset.readAllBytes(), Files.readAllBytes(new File(sounds, name).toPath()));
      }
    }
    assertArrayEquals(new byte[] {1, 2, 3}, Files.readAllBytes(new File(sounds, "gold.mp3").toPath()));

    SoundsModule module = TestApp.module(SoundsModule.class);
    ShadowMediaPlayer player = shadowOf(players.get(0));
    module.play(1);
    DataSource miaowFull = DataSource.toDataSource(new File(sounds, "miaow_full.mp3").getPath());
    assertEquals(miaowFull, player.getDataSource());
    assertTrue(players.get(0).isPlaying());
    // Asking for sound 2 while sound 1 plays leaves the source on miaow_full.mp3.
    module.play(2);
    assertEquals(miaowFull, player.getDataSource());
    module.release();
    // release takes the player to the END state.
    assertEquals(ShadowMediaPlayer.State.END, player.getState());
  }
}
