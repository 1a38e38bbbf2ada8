/*
 * Keeps a lazily created singleton registry of named media players and pauses or resumes all of
 * them together when given lifecycle events. On pause, each playing player is paused and its
 * position is saved into its PlayerState. On resume, each player that is not playing is seeked to
 * that saved position and started again. Null states and null players are skipped in both
 * directions.
 */
package app.media;

import java.util.Collection;
import java.util.HashMap;

import app.ui.base.LifecycleEvent;

public class SoundManager {

    @SuppressWarnings("unused")
    private static final String TAG = SoundManager.class.getSimpleName();

    private HashMap<String, PlayerState> players;

    /**
     * Initialization-on-demand holder: the JVM creates INSTANCE on first access to this class,
     * which makes creation thread-safe without explicit locking.
     */
    private static final class InstanceHolder {

        private static SoundManager INSTANCE = new SoundManager();
    }

    private SoundManager(){

		/*	Prevent Instantiation 	*/
        players 	= new HashMap<String, PlayerState>();
    }

    /**
     * Pauses or resumes every registered player.
     *
     * @param action		{int}
     */
    public static void controlAll(int action) {

        SoundManager instance = InstanceHolder.INSTANCE;

        if(null != instance) {

            // dispatch action
            switch(action) {

                case LifecycleEvent.PAUSE: {

                    if( null != instance.players ) {

                        Collection<PlayerState> players = instance.players.values();

                        if( null != players ) {

                            for (PlayerState state : players) {

                                if (null != state && null != state.player) {

                                    if (state.player.isPlaying()) {
                                        state.player.pause();
                                    }

                                    // The position is recorded even for a player that was already
                                    // paused, so a later resume seeks to where that player
                                    // actually stands.
                                    state.position = state.player.getCurrentPosition();
                                }
                            }
                        }
                    }

                } break;

                case LifecycleEvent.RESUME: {

                    if( null != instance.players ) {

                        Collection<PlayerState> players = instance.players.values();

                        if( null != players ) {

                            for (PlayerState state : players) {

                                if (null != state && null != state.player) {

                                    // Only players that are not playing are rewound and started. A
                                    // second resume is therefore harmless, but a player that was
                                    // paused before the lifecycle pause is also started.
                                    if (!state.player.isPlaying()) {
                                        state.player.seekTo(state.position);
                                        state.player.start();
                                    }
                                }
                            }
                        }
                    }

                } break;

                // Any action code other than PAUSE or RESUME is ignored.
                default: break;
            }
        }
    }
}
