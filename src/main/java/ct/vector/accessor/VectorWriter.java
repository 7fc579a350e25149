/*
 * A sink that takes steps one at a time and is closed afterwards.
 */
package ct.vector.accessor;

public interface VectorWriter {
	public void appendStep(Step step);

	public void close();
}
