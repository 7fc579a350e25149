/*
 * A modifiable vector written by appending steps, which can be reset to a step number.
 */
package ct.vector.accessor;

public interface StepStreamWriteVector extends ModifiableVectorObject {

	void appendStep(Step step);

	void reset(long step);
}
