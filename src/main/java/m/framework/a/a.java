/*
 * Serves a file as a stream. a() opens a new FileInputStream on the stored File on each call, and
 * b() returns the file's length. setFile must be called first, because every method reads the
 * field.
 */
package m.framework.a;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

public class a extends b {

	private File a;

	@Override
	protected InputStream a() {
		try {
			return new FileInputStream(a);
		} catch (FileNotFoundException e) {
			// rethrow never returns: it throws the checked exception as an unchecked type
			// parameter. Writing "throw" here only satisfies the compiler's return check.
			throw rethrow(e);
		}
	}

	@Override
	protected long b() {
		return a.length();
	}

	public void setFile(File file) {
		this.a = file;
	}

	public void setFile(String file) {
		this.a = new File(file);
	}

	@Override
	public String toString() {
		return a.toString();
	}

	// 不声明受检异常而直接抛出
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable exc)
			throws T {
		throw (T) exc;
	}
}
