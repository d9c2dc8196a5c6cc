// Stand-in for the messenger core's TL object base, not the real thing: plain Java objects, no serialization.
package org.telegram.tgnet;

public class TLObject {
}
