package ct.vector.accessor;

/**
 * Implemented by classes, which hold the header and all values of signals in a vector file.
 *
 */
public interface ModifiableVectorObject extends RawVector {

    /**
     * Sets the {@link StepRepresentation} of the vector object.
     *
     * @param newStepRepresentation
     *            {@link StepRepresentation} to be set for the vector object
     */
    void setStepRepresentation(StepRepresentation newStepRepresentation);

    /**
     * Narrows the return type so callers get a source they can modify.
     */
    @Override
    ModifiableVectorSource<? extends ModifiableVectorObject> getSource();

}
