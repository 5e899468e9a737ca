// Stand-in for GSYVideoPlayer's Exo2 engine (not served by a registry): the engine class the app names; playback goes through android.media.MediaPlayer.
package tv.danmaku.ijk.media.exo2;

public class Exo2PlayerManager {
}
