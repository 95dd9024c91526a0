/*
 * Stand-in for dkplayer's player-ijk (xyz.doikki.videoplayer.ijk, not served): its factory hands
 * on to dkplayer-java's own Android MediaPlayer factory.
 */
package xyz.doikki.videoplayer.ijk;

import xyz.doikki.videoplayer.player.AndroidMediaPlayerFactory;
import xyz.doikki.videoplayer.player.PlayerFactory;

public final class IjkPlayerFactory {

    private IjkPlayerFactory() {
    }

    public static PlayerFactory create() {
        // Uses Android MediaPlayer here, not ijkplayer.
        return AndroidMediaPlayerFactory.create();
    }
}
