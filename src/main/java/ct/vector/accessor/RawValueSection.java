package ct.vector.accessor;

import ct.architecture.Identifier;
import ct.values.Value;

import java.util.List;

/** Contains a section of a vector.
 */
public interface RawValueSection {

    /** Returns the start step of this section. */
    long getStartStep();

    /** Returns the end step of this section. */
    long getEndStep();

    /** Returns the step difference. */
    long getStepDelta();

    /** Returns a sorted list of all step numbers. */
    List<Long> getSteps();

    /** Returns the identifiers of this section sorted by position. */
    List<Identifier> getIdentifiers();

    /**
     * Return the value for a step and identifier.
     */
    Value getValue(long step, Identifier identifier);

    /**
     * Return the value for a step and identifier index.
     */
    Value getValue(long step, int index);

    /**
     * Return the latest value that was defined before and including this step for the given {@link Identifier}.
     */
    Value getLatestDefinedValue(long step, Identifier identifier);

    /**
     * Return the value for a step and identifier defined in this particular section. By default this is the
     * value returned by {@link #getValue(long, Identifier)}.
     */
    default Value getActualValue(long step, Identifier identifier) {
        // Implementations may override this to return only values that are stored in the section
        // itself.
        return getValue(step, identifier);
    }
}
