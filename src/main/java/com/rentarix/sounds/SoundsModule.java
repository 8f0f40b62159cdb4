/*
 * Copies three bundled audio assets into a sounds folder on external storage when the module is
 * created, and plays them from there on request from JS. The constructor calls initData, which
 * copies each name in FILE_NAMES, skipping files already present. play selects a file by its index
 * in FILE_NAMES and drives one shared MediaPlayer: reset, point it at the copied file, prepare
 * synchronously, start, but only while nothing is playing. release frees that shared player.
 */
package com.rentarix.sounds;

import android.media.MediaPlayer;
import android.os.Environment;
import android.util.Log;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * desc 初始化播放声音
 */

public class SoundsModule extends ReactContextBaseJavaModule {
    private static final String TAG = "SoundsModule";
    private ReactApplicationContext mReactContext;
    /**
     * Built from the external storage root; copyFile writes here and initMediaPlayer reads from
     * the same folder.
     */
    private String FILE_PATH = Environment.getExternalStorageDirectory() + "/sounds";
    private MediaPlayer mediaPlayer = new MediaPlayer();
    private static final int BUFFER_SIZE = 1024;
    /**
     * Order matters because play takes an index: 0 is miaow.wav, 1 is miaow_full.mp3, 2 is
     * gold.mp3.
     */
    private static final String[] FILE_NAMES = {"miaow.wav", "miaow_full.mp3", "gold.mp3"};

    public SoundsModule(ReactApplicationContext reactContext) {
        super(reactContext);
        mReactContext = reactContext;
        initData(); /*初始化文件*/
    }

    private void initData() {
        for (String filename : FILE_NAMES) {
            copyFile(filename);
        }
    }

    @Override
    public String getName() {
        return "SoundsModule";
    }

    private void copyFile(String filename) {
        //分配到外存储上
        File sounds = new File(FILE_PATH);
        // Creates the folder and any missing parents before the first file is written into it.
        if (!sounds.exists()) sounds.mkdirs();

        //保证assets目录下的文件被拷贝到手机上的这个文件里
        File file = new File(FILE_PATH, filename);
        // An existing file is left as is, so each asset is copied only on the first run that finds
        // it missing.
        if (!file.exists()) {
            InputStream is = null;
            OutputStream os = null;
            try {
                is = mReactContext.getResources().getAssets().open(filename);
                os = new FileOutputStream(file);
                byte[] buffer = new byte[BUFFER_SIZE];
                int i = 0;
                // Reads up to 1024 bytes per pass and writes exactly the count read, so the last
                // short chunk is not padded; the loop ends when read returns -1 at end of stream.
                while ((i = is.read(buffer, 0, buffer.length)) > 0) {
                    os.write(buffer, 0, i);
                }
                os.flush();
                os.close();
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
                try {
                    if (os != null) os.close();
                    if (is != null) is.close();
                } catch (IOException closeFailed) {
                    closeFailed.printStackTrace();
                }
                // A partial copy would never be replaced, so it is removed.
                file.delete();
            }
        }
    }

    //初始化接收播放文件
    private void initMediaPlayer(String filename) {
        Log.i(TAG, "initMediaPlayer: 播放:" + filename);
        try {
            mediaPlayer.setDataSource(FILE_PATH + "/" + filename);
            // prepare blocks until the file is ready, so play can call start right after this
            // returns.
            mediaPlayer.prepare();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @ReactMethod
    public void play(Integer soundType) {
        // While a sound is playing, a new request is dropped instead of interrupting it.
        if (!mediaPlayer.isPlaying()) {
            // reset returns the player to its idle state, which MediaPlayer requires before
            // setDataSource can take another file.
            mediaPlayer.reset();
            initMediaPlayer(FILE_NAMES[soundType]);
            mediaPlayer.start();
        }
    }

    @ReactMethod
    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
    }
}
