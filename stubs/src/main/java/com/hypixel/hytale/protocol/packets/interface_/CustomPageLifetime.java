// Stand-in for the game server's CustomPageLifetime: how a custom page may be closed.
package com.hypixel.hytale.protocol.packets.interface_;

/**
 * How long a custom page stays open.
 */
public enum CustomPageLifetime {
    /** The player may close the page. */
    CanDismiss
}
