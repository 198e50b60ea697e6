// Stand-in for the game server's CustomUIEventBindingType: what fires a page's event.
package com.hypixel.hytale.protocol.packets.interface_;

/**
 * The kind of user action an event binding answers.
 */
public enum CustomUIEventBindingType {
    /** The element is clicked or otherwise activated. */
    Activating
}
