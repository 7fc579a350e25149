/*
 * Backs a vector with a map from identifier to a list of values indexed by step, taking identifier
 * order from the header. Plain sections are inner Section objects that read the map directly;
 * discretized sections and constant state come from library classes that call back into this
 * vector. The header and the map are stored as given, without copying.
 */
package ct.vector.example;

import ct.architecture.Identifier;
import ct.architecture.SignalMetaData;
import ct.core.ProgressMonitor;
import ct.values.Value;
import ct.values.types.TypeString;
import ct.vector.accessor.IdentifierConstantStateProvider;
import ct.vector.accessor.ModifiableHeaderDefinition;
import ct.vector.accessor.ModifiableVectorSource;
import ct.vector.accessor.RawValueSection;
import ct.vector.accessor.RawVector;
import ct.vector.accessor.StepRepresentation;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.LongStream;

/**
 * The caller's part, not the library's: a {@link RawVector} holding its values in memory, one list of values per
 * identifier, index = step. Members no job calls throw {@link UnsupportedOperationException}.
 */
public class InMemoryVector implements RawVector {

    private final ModifiableHeaderDefinition header;

    /**
     * Each list holds one identifier's values, list index = step number; lists may differ in
     * length.
     */
    private final Map<Identifier, List<Value>> table;

    public InMemoryVector(ModifiableHeaderDefinition header, Map<Identifier, List<Value>> table) {
        this.header = header;
        this.table = table;
    }

    @Override
    public List<Identifier> getSortedIdentifiers() {
        return header.getIdentifiers();
    }

    @Override
    public long getLength() {
        // The longest column decides the length, e.g. columns of 5 and 3 values give 5; an empty
        // table gives 0.
        return table.values().stream().mapToLong(List::size).max().orElse(0);
    }

    @Override
    public RawValueSection getValueSection(long startStep, long endStep, long samplingPeriod, List<Identifier> identifiers,
            ProgressMonitor progressMonitor) {
        // The sampling period becomes the section's step delta; the progress monitor is not used.
        return new Section(startStep, endStep, samplingPeriod, identifiers);
    }

    @Override
    public RawValueSection getDiscretizedValueSection(long startStep, long endStep, int samplingPeriod,
            List<Identifier> identifiers, ProgressMonitor progressMonitor) {
        return new InMemoryDiscretizedValueSection(this, startStep, endStep, samplingPeriod, identifiers, progressMonitor);
    }

    @Override
    public Map<Identifier, Boolean> getConstantState(Collection<Identifier> identifiers, boolean copyOfVector,
            ProgressMonitor monitor) {
        // copyOfVector plays no part; the computation reads this vector itself.
        return IdentifierConstantStateProvider.computeConstantState(this, identifiers, monitor);
    }

    @Override
    public ModifiableHeaderDefinition getHeaderDefinition() {
        return header;
    }

    @Override
    public String getName() {
        return header.getName();
    }

    @Override
    public boolean containsIdentifier(Identifier identifier) {
        // Asks the table, not the header, so an identifier listed only in the header counts as
        // absent.
        return table.containsKey(identifier);
    }

    @Override
    public StepRepresentation getStepRepresentation() {
        return StepRepresentation.STEPS;
    }

    @Override
    public void addIdentifiers(Collection<Identifier> identifiers) {
        // This and the members below refuse modification, sources, scopes, step lists and meta
        // data.
        throw new UnsupportedOperationException();
    }

    @Override
    public void adaptIdentifiers(Map<Identifier, Identifier> identifiersToAdaptMap) {
        throw new UnsupportedOperationException();
    }

    @Override
    public ModifiableVectorSource<?> getSource() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void deleteIdentifiers(Collection<Identifier> identifiersToDelete) {
        throw new UnsupportedOperationException();
    }

    @Override
    public RawValueSection getValueSection(List<Long> steps, List<Identifier> identifiers, ProgressMonitor progressMonitor) {
        throw new UnsupportedOperationException();
    }

    @Override
    public String getScopeId() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setScopePath(String pathToParentScope) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Map<Identifier, Map<SignalMetaData, Object>> getSignalMetaData(List<Identifier> ids, List<SignalMetaData> metaData) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setSignalMetaData(Map<Identifier, Object> map, SignalMetaData signalMetaData) {
        throw new UnsupportedOperationException();
    }

    /** The steps from startStep to endStep of the table. */
    private class Section implements RawValueSection {

        private final long startStep;
        private final long endStep;
        private final long stepDelta;
        private final List<Identifier> identifiers;

        private Section(long startStep, long endStep, long stepDelta, List<Identifier> identifiers) {
            this.startStep = startStep;
            this.endStep = endStep;
            this.stepDelta = stepDelta;
            this.identifiers = identifiers;
        }

        @Override
        public long getStartStep() {
            return startStep;
        }

        @Override
        public long getEndStep() {
            return endStep;
        }

        @Override
        public long getStepDelta() {
            return stepDelta;
        }

        @Override
        public List<Long> getSteps() {
            // Starts at startStep and adds stepDelta while not past endStep, e.g. 0 to 4 by 3
            // gives [0, 3]; endStep is included only when reached exactly.
            return LongStream.iterate(startStep, step -> step <= endStep, step -> step + stepDelta).boxed()
                    .collect(Collectors.toList());
        }

        @Override
        public List<Identifier> getIdentifiers() {
            return identifiers;
        }

        @Override
        public Value getValue(long step, Identifier identifier) {
            // The step is used as the list index after narrowing to int, and any step of the
            // column can be read, inside the section's range or not.
            return table.get(identifier).get((int) step);
        }

        @Override
        public Value getValue(long step, int index) {
            // The index counts in the vector's sorted identifiers from the header, not in this
            // section's identifier list.
            return getValue(step, getSortedIdentifiers().get(index));
        }

        @Override
        public Value getLatestDefinedValue(long step, Identifier identifier) {
            // Walks back from step and stops at startStep, e.g. out with 3, 4, then undefined at
            // steps 2 to 4 gives 4 for step 4; steps before the section are not searched.
            for (long stepBefore = step; stepBefore >= startStep; stepBefore--) {
                Value value = getValue(stepBefore, identifier);
                if (value.isDefined()) {
                    return value;
                }
            }
            // No defined value in range yields an undefined value.
            return TypeString.createUndefinedValue();
        }
    }
}
