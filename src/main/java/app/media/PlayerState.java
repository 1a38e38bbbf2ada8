/*
 * Pairs a media player with the playback position that SoundManager records when it pauses that
 * player.
 */
package app.media;

import android.media.MediaPlayer;

public final class PlayerState {

    @SuppressWarnings("unused")
    private static final String TAG = PlayerState.class.getSimpleName();

    MediaPlayer	player;
    int			position;
}
