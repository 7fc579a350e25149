package ct.vector.accessor;

import ct.architecture.Identifier;
import ct.architecture.SignalMetaData;
import ct.core.ProgressMonitor;

import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Implemented by classes, which hold the header and the values of signals in a vector.
 */
public interface RawVector {

    /**
     * Adds the given {@link Identifier}s to this scope
     *
     * @param identifiers
     *            {@link Collection} of {@link Identifier} to add
     */
    void addIdentifiers(Collection<Identifier> identifiers);

    /**
     * Replaces a set of {@link Identifier}s by another set
     *
     * @param identifiersToAdaptMap
     *            {@link Map} with the key as the old {@link Identifier} and value as the
     *            new {@link Identifier}
     */
    void adaptIdentifiers(Map<Identifier, Identifier> identifiersToAdaptMap);

    /**
     * Gets the associated vector source.
     *
     * @return VectorSource
     */
    ModifiableVectorSource<?> getSource();

    /** Get a sorted list of all identifiers. */
    List<Identifier> getSortedIdentifiers();

    /**
     * Delete the given {@link Collection} of {@link Identifier} from this vector.
     *
     * @param identifiersToDelete
     *            {@link Collection} of {@link Identifier} to delete
     */
    void deleteIdentifiers(Collection<Identifier> identifiersToDelete);

    /**
     * Returns the {@link HeaderDefinition} for the given vector.
     *
     * @return {@link HeaderDefinition}
     */
    ModifiableHeaderDefinition getHeaderDefinition();

    /**
     * Get the {@link RawValueSection} of this {@link RawVector}.
     *
     * @param startStep
     *            start step number (must be positive or zero)
     * @param endStep
     *            end step number (must be positive or zero)
     * @param samplingPeriod
     *            sampling period
     * @param identifiers
     *            set of identifiers to be included in the section
     * @param progressMonitor
     *            the monitor to report the progress
     * @return {@link RawValueSection}
     */
    RawValueSection getValueSection(long startStep, long endStep, long samplingPeriod, List<Identifier> identifiers,
            ProgressMonitor progressMonitor);

    /**
     * Get the discretinized {@link RawValueSection} of this {@link RawVector}.
     *
     * @param startStep
     *            start step number (must be positive or zero)
     * @param endStep
     *            end step number (must be positive or zero)
     * @param samplingPeriod
     *            sampling period
     * @param identifiers
     *            set of identifiers to be included in the section
     * @param progressMonitor
     *            the monitor to report the progress
     * @return {@link RawValueSection}
     */
    RawValueSection getDiscretizedValueSection(long startStep, long endStep, int samplingPeriod, List<Identifier> identifiers,
            ProgressMonitor progressMonitor);

    /**
     * Get a {@link RawValueSection} for a subset of the steps in this vector.
     *
     * @param steps
     *            the subset of steps to add to the section
     * @param identifiers
     *            set of identifiers to be included in the section
     * @param progressMonitor
     *            the monitor to report the progress
     * @return {@link RawValueSection}
     */
    RawValueSection getValueSection(List<Long> steps, List<Identifier> identifiers, ProgressMonitor progressMonitor);

    /**
     * Returns the number of session steps.
     *
     * @return {@code long}
     */
    long getLength();

    /**
     * Check if an {@link Identifier} is included in this {@link RawVector}.
     *
     * @param identifier
     *            {@link Identifier}
     * @return {@code boolean}
     */
    boolean containsIdentifier(Identifier identifier);

    /**
     * Returns the scope id.
     *
     * @return scope id
     */
    String getScopeId();

    /**
     * Returns the name of the {@link RawVector}.
     *
     * @return {@link String} name
     */
    String getName();

    /**
     * Get the constant state for specified {@link Collection} of {@link Identifier}s.
     *
     * @param identifiers
     *            {@link Collection} of {@link Identifier}
     * @param copyOfVector
     *            {@code boolean} copy flag
     *
     * @param monitor
     *            {@link ProgressMonitor}
     * @return {@link Map} with constant state for each {@link Identifier}
     */
    Map<Identifier, Boolean> getConstantState(Collection<Identifier> identifiers, boolean copyOfVector, ProgressMonitor monitor);

    /**
     * Sets the path to the scope of this vector.
     *
     * @param pathToParentScope
     *            path to the parent scope.
     */
    void setScopePath(String pathToParentScope);

    /**
     * Get meta data for set of {@link Identifier}s.
     *
     * @param ids
     *            {@link List} of {@link Identifier} for which the meta data shall be returned
     * @param metaData
     *            {@link List} of requested {@link SignalMetaData}
     * @return {@link Map} containing the {@link SignalMetaData} {@link Object} for all signal {@link Identifier}s
     */
    Map<Identifier, Map<SignalMetaData, Object>> getSignalMetaData(List<Identifier> ids, List<SignalMetaData> metaData);

    /**
     * Set the meta data map for the given {@link Identifier} and the given meta data.
     *
     * @param map
     *            {@link Map} with {@link Identifier} as key and the meta data as value
     * @param signalMetaData
     *            meta data as {@link SignalMetaData}
     */
    void setSignalMetaData(Map<Identifier, Object> map, SignalMetaData signalMetaData);

    /**
     * @return strategy used to represent steps of this vector
     */
    StepRepresentation getStepRepresentation();

}
