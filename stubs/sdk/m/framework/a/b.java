// Stand-in for the obfuscated m.framework.a.b of Mob's ShareSDK framework (not on Maven Central).
package m.framework.a;

import java.io.InputStream;

/**
 * A source of bytes with a known length, e.g. one body part of an upload. m/framework/a/a.java
 * (a file) extends it: a() opens the stream, b() gives the length in bytes.
 */
public abstract class b {

    protected abstract InputStream a();

    protected abstract long b();
}
