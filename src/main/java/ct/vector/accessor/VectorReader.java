/*
 * Reads values by identifier and step and reports the length; close declares no checked exception.
 */
package ct.vector.accessor;

import ct.architecture.Identifier;
import ct.values.Value;

import java.util.List;

public interface VectorReader extends AutoCloseable {

	public List<Identifier> getIndentifiers();

	public Value getValue(Identifier identifier, long step);

	public long getLength();

	@Override
	public void close();

}
