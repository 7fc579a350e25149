/*
 * An openable source of raw vectors with backing files; close declares no checked exception.
 */
package ct.vector.accessor;

import java.io.File;
import java.util.List;

public interface VectorSource<V extends RawVector> extends AutoCloseable {
	List<V> getVectors();

	void open();

	File[] getResources();

	@Override
	void close();

	boolean isOpen();
}
