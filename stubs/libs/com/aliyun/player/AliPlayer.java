// Stand-in for the Aliyun player SDK (com.aliyun.player, not served): playback goes through Android's own
// MediaPlayer; the player type the factory makes.
package com.aliyun.player;

public interface AliPlayer extends IPlayer {
}
