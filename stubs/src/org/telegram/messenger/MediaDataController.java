// Stand-in for the messenger core's media data controller, not the real thing: only the sticker set type used.
package org.telegram.messenger;

public class MediaDataController {

    public static final int TYPE_IMAGE = 0;
}
