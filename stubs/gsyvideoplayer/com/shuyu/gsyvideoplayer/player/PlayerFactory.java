// Stand-in for GSYVideoPlayer PlayerFactory: takes the chosen decoder class (nothing decodes here).
package com.shuyu.gsyvideoplayer.player;

public class PlayerFactory {
    public static void setPlayManager(Class<?> manager) {
    }
}
