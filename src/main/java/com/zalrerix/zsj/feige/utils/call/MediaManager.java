/*
 * Plays one audio source at a time through a single shared MediaPlayer and reports to one
 * registered OnMediaListener. start() builds and asynchronously prepares a player when none
 * exists. The prepared callback sets isPrepared, notifies onPrepared and onStart(true), then
 * starts playback. Later start() calls on a prepared player resume it and ignore the passed path.
 * stop() releases the player and clears the field, so the next start() loads a new source, and
 * player completion and errors are forwarded as onComplete and onError.
 */
package com.zalrerix.zsj.feige.utils.call;

import android.media.AudioManager;
import android.media.MediaPlayer;

import com.zalrerix.zsj.feige.utils.LogUtils;

import java.io.IOException;

/**
 * @ClassName: MediaManager
 * @Description: 媒体资源管理类
 */
public class MediaManager {
    private static final String TAG = MediaManager.class.getSimpleName();

    private MediaManager() {

    }

    public static MediaManager get() {
        return Builder.INSTANCE;
    }

    private MediaPlayer mediaPlayer;
    /**
     * Reset to false for each new player in init and set true only by the prepared callback; while
     * it is false, start() on an existing player does nothing.
     */
    private boolean isPrepared;
    /**
     * Single listener slot: setting one replaces the previous, and every callback checks it for
     * null first.
     */
    private OnMediaListener mediaListener;

    public interface OnMediaListener {
        void onStart(boolean isStart);

        void onComplete();

        void onError();

        void onPrepared(MediaPlayer mediaPlayer);
    }

    /**
     * 设置监听器
     */
    public void setMediaListener(OnMediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    /**
     * 获取监听器
     */
    public OnMediaListener getMediaListener() {
        return mediaListener;
    }

    /**
     * 释放监听器
     */
    public void removeListener() {
        this.mediaListener = null;
    }

    /**
     * Does nothing if a player already exists, so the data location is applied only to a freshly
     * created player.
     */
    private void init(String dataLocation) {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            isPrepared = false;
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // Listeners are attached before the data source is set, so the prepared, error and
            // completion events of this player reach the handlers below.
            mediaPlayer.setOnPreparedListener(onPreparedListener);
            mediaPlayer.setOnErrorListener(onErrorListener);
            mediaPlayer.setOnCompletionListener(onCompletionListener);
            try {
                mediaPlayer.reset();// 状态返回IDLE
                mediaPlayer.setDataSource(dataLocation);// 设置数据源
                // If setDataSource throws, the player is released and the listener gets onError, so
                // the next start() builds a new player.
                mediaPlayer.prepareAsync();// 进入等待准备状态
            } catch (IOException e) {
                e.printStackTrace();
                mediaPlayer.release();
                mediaPlayer = null;
                if (mediaListener != null) {
                    mediaListener.onError();
                }
            }
        }
    }

    /**
     * 判断当前播放是否正在播放
     */
    public boolean isPlaying() {
        return mediaPlayer != null ? mediaPlayer.isPlaying() : false;
    }

    public void start(String dataLocation) {
        // The path is used only when no player exists, so switching sources requires stop() first.
        // A call while the player is still preparing matches neither branch and is ignored, since
        // the prepared callback starts playback anyway.
        if (mediaPlayer == null) {
            // 如果播放器为null那么重新初始化mediaPlayer
            init(dataLocation);
        } else if (isPrepared) {
            // 如果播放器不为null，表示已经初始化，那么再次播放的时候直接start
            mediaPlayer.start();
            if (mediaListener != null) {
                mediaListener.onStart(true);
            }
        }
    }

    public void pause() {
        // Pausing keeps the player and its prepared state, so a later start() resumes from the
        // same position; onStart(false) is sent even if nothing was playing.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
        if (mediaListener != null) {
            mediaListener.onStart(false);
        }
    }

    public void stop() {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            // Releasing and nulling the player sends the next start() through init again with
            // whatever path it is given.
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (mediaListener != null) {
            mediaListener.onStart(false);
        }
    }

    /**
     * Both getters call the player directly, so they throw NullPointerException when no player
     * exists, that is, before the first start() or after stop().
     */
    public int getCurrentPosition() {
        return mediaPlayer.getCurrentPosition();
    }

    public int getDuration() {
        return mediaPlayer.getDuration();
    }

    /**
     * 媒体准备就绪后通知监听器并开始播放
     */
    private MediaPlayer.OnPreparedListener onPreparedListener = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mediaPlayer) {
            LogUtils.i(TAG, "onPrepared");
            // The listener gets the player in onPrepared before onStart(true) and before playback
            // begins.
            isPrepared = true;
            if (mediaListener != null) {
                mediaListener.onPrepared(mediaPlayer);
            }
            if (mediaPlayer != null) {
                if (mediaListener != null) {
                    mediaListener.onStart(true);
                }
                mediaPlayer.start();
            }
        }
    };

    /**
     * 重写MediaPlayer.OnSeekCompleteListener对象
     */
    private MediaPlayer.OnSeekCompleteListener onSeekCompleteListener = new MediaPlayer.OnSeekCompleteListener() {
        @Override
        public void onSeekComplete(MediaPlayer mediaPlayer) {

        }
    };

    /**
     * 重写MediaPlayer.OnCompletionListener对象
     */
    private MediaPlayer.OnCompletionListener onCompletionListener = new MediaPlayer.OnCompletionListener() {

        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            // The player is not released here, so a later start() takes the resume branch, which
            // from the completed state plays the source again from the beginning.
            LogUtils.i(TAG, "onCompletion");
            if (mediaListener != null) {
                mediaListener.onComplete();
            }
        }
    };

    /**
     * 重写MediaPlayer.OnInfoListener对象
     */
    private MediaPlayer.OnInfoListener onInfoListener = new MediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(MediaPlayer mediaPlayer, int i, int i1) {
            LogUtils.i(TAG, "onInfo i:" + i + " i1:" + i1);
            return false;
        }
    };

    /**
     * 重写MediaPlayer.onErrorListener对象
     * 当异步操作的结果发现一个错误时调用。
     */
    private MediaPlayer.OnErrorListener onErrorListener = new MediaPlayer.OnErrorListener() {

        @Override
        public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
            /**
             * 具体错误码
             * MEDIA_ERROR_UNKNOWN                  = 1
             * MEDIA_ERROR_SERVER_DIED              = 100
             * MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK    = 200
             */
            LogUtils.e(TAG, "onError i:" + i + " i1:" + i1);
            if (mediaListener != null) {
                mediaListener.onError();
            }
            // Returning false tells MediaPlayer the error was not handled, which makes it call the
            // completion listener, so the listener receives onError followed by onComplete.
            return false;
        }
    };

    /**
     * INSTANCE is built when Builder is first touched, which happens only inside get().
     */
    private static class Builder {
        private static MediaManager INSTANCE = new MediaManager();
    }

}
