// Stand-in for GSYVideoPlayer's Exo2PlayerManager: only named as a class (PlayerFactory.setPlayManager).
package tv.danmaku.ijk.media.exo2;

public class Exo2PlayerManager {
}
