package ct.vector.accessor;

import com.google.common.base.Preconditions;

import ct.architecture.Identifier;
import ct.architecture.Identifier.IdentifierKind;
import ct.core.NullProgressMonitorImpl;
import ct.core.ProgressMonitor;
import ct.values.Value;
import ct.values.types.TypeString;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

/** Base class for a value section which keeps the start step, the end step and, for each sampling period in between,
 * the steps holding the minimum and maximum values.
 */
public abstract class DiscretizedtValueSection<T extends RawVector> implements RawValueSection {

    /**
     * Upper bound on the steps fetched at once by getCachedValueSection; each refill reads from
     * the current step up to at most this many steps further, clipped to endStep.
     */
    private static final long MAX_STEPS_IN_CACHED_SECTION = 10000;

    /**
     * Vector the section reads from; also supplies allIdentifiers, which index-based getValue
     * resolves against.
     */
    protected final T rawVector;

    /** defined identifier */
    protected final List<Identifier> identifiers;

    /** Sorted List of all available identifiers */
    protected final List<Identifier> allIdentifiers;

    /** The values:
     * <ul>
     *  <li>step: the value in the section for this step
     *  <li>identifier: the defined value which is valid</li>
     * </ul>
     * It contains start step, endstep and the min and max value for each section from
     * start step to endstep.
     */
    protected Map<Long, Map<Identifier, Value>> values = new LinkedHashMap<>();

    private long startStep;

    private long endStep;

    protected List<Identifier> signalsInThisSection;

    protected List<Identifier> parametersInThisSection;

    private RawValueSection cachedValueSection;

    /** Create a new {@link DiscretizedtValueSection} based only on a set of specific {@link Identifier}s. Load the data from a
     * given vector within the range specified by startStep and endStep and a given sampling period.
     *
     * @param tcVectorObject
     *            {@link RawVector} containing the values
     * @param startStep
     *            long: start step of this section
     * @param endStep
     *            long: end step of this section
     * @param samplingPeriod
     *            integer: the number of steps between two consecutive values in the given range. The value has to be at least 1.
     * @param identifiers
     *            {@code List} of {@link Identifier}s to be read from the vector
     * @param monitor
     *            {@link ProgressMonitor}
     */
    public DiscretizedtValueSection(T tcVectorObject, long startStep, long endStep, int samplingPeriod,
            List<Identifier> identifiers, ProgressMonitor monitor) {
        Preconditions.checkArgument(samplingPeriod >= 1, "Sampling period smaller than 1");

        this.startStep = startStep;
        this.endStep = endStep;

        this.rawVector = tcVectorObject;

        this.identifiers = identifiers;
        this.allIdentifiers = rawVector.getSortedIdentifiers();

        initSignals(identifiers);

        initSteps(samplingPeriod, monitor);
    }

    private void initSignals(List<Identifier> signals) {
        signalsInThisSection = new ArrayList<>();
        parametersInThisSection = new ArrayList<>();
        signals.forEach((signal) -> {
            if (signal.getKind() == IdentifierKind.PARAMETER) {
                parametersInThisSection.add(signal);
            } else {
                signalsInThisSection.add(signal);
            }
        });
    }

    /**
     * Fills values with startStep, the min/max steps of each sampling window, and endStep, then
     * adds parameter values to the startStep entry. Expects startStep >= 0 and endStep below the
     * vector length.
     */
    protected void initSteps(int samplingPeriod, ProgressMonitor monitor) {
        Preconditions.checkArgument(startStep >= 0, "Start step smaller than 0");
        Preconditions.checkArgument(endStep < rawVector.getLength(), "End step greater then vector length");
        // Put StartStep, EndStep and the min/max values as discretized values
        int totalWork = (int) ((endStep - startStep) / samplingPeriod * 10) + 20;
        monitor.beginTask("", totalWork);
        if (signalsInThisSection.size() > 0) {
            // The last defined steps for inputs:
            Map<Identifier, Value> lastDefinedValues = initLastDefinedValues(monitor.createSubProgressMonitor(8));
            values.put(startStep, getValuesForStep(startStep, lastDefinedValues, monitor.createSubProgressMonitor(1)));

            long step;
            // Windows cover only the steps strictly between startStep and endStep; both ends are
            // stored separately. Example: start 0, end 25, period 10 gives windows 1..10, 11..20
            // and 21..24.
            for (step = startStep + 1; step < endStep; step += samplingPeriod) {
                long samplingEnd = Math.min(endStep - 1, step + samplingPeriod - 1);
                values.putAll(discretize(step, samplingEnd, lastDefinedValues, monitor.createSubProgressMonitor(10)));
            }
            // When start equals end the single step was already stored above, so it is not read a
            // second time.
            if (startStep != endStep) {
                values.put(endStep, getValuesForStep(endStep, lastDefinedValues, monitor.createSubProgressMonitor(1)));
            }
        }

        // Add parameters if available in the startStep:
        this.cachedValueSection = null;

        if (parametersInThisSection.size() > 0) {
            // Parameters are read only at step 0 and stored under startStep; getValue serves every
            // parameter lookup from that entry, whatever step is asked for.
            RawValueSection paramValueSection = getValueSection(0, 0, parametersInThisSection, monitor.createSubProgressMonitor(9));
            Map<Identifier, Value> startStepValues = values.get(startStep);
            if (startStepValues == null) {
                startStepValues = new HashMap<>();
                values.put(startStep, startStepValues);
            }

            for (Identifier identifier : parametersInThisSection) {
                Value value = paramValueSection.getValue(0, identifier);
                startStepValues.put(identifier, value);
            }
            monitor.worked(1);
        }
        monitor.done();
    }

    /**
     * Get the raw value section for given step section and indentifier set.
     *
     * @param startStep
     *            first step
     * @param endStep
     *            last step
     * @param ids
     *            {@link Identifier}s for which the values shall be read
     * @param monitor
     *            ProgressMonitor to track the progress
     * @return {@link RawValueSection}
     */
    protected abstract RawValueSection getValueSection(long startStep, long endStep, final List<Identifier> ids,
            ProgressMonitor monitor);

    /**
     * For each INPUT signal, finds the value valid at startStep: its own value when defined,
     * otherwise the latest defined one from step 0 up to startStep. Non-input signals get no
     * entry.
     */
    private Map<Identifier, Value> initLastDefinedValues(ProgressMonitor monitor) {
        monitor.beginTask("", 100);
        final Map<Identifier, Value> lastDefinedValues = new LinkedHashMap<>();
        final List<Identifier> notDefinedIdentifier = new ArrayList<>();
        // Get the section
        RawValueSection valueSection = getValueSection(startStep, startStep, signalsInThisSection, monitor.createSubProgressMonitor(30));

        for (final Identifier identifier : signalsInThisSection) {
            if (identifier.getKind().equals(IdentifierKind.INPUT)) {
                final Value value = valueSection.getValue(startStep, identifier);
                if (value.isDefined()) {
                    lastDefinedValues.put(identifier, value);
                } else {
                    notDefinedIdentifier.add(identifier);
                }
            }
        }
        // For all identifiers do not get a defined value in the start step, search for defined value
        if (!notDefinedIdentifier.isEmpty()) {
            RawValueSection initSection = getValueSection(0, startStep, notDefinedIdentifier, monitor.createSubProgressMonitor(70));
            for (Identifier identifier : notDefinedIdentifier) {
                lastDefinedValues.put(identifier, initSection.getLatestDefinedValue(startStep, identifier));
            }
        }
        return lastDefinedValues;
    }

    /**
     * Reads every step in [startStep, endStep] and keeps only the steps found by getMinMax. Also
     * advances lastDefinedValues through the whole window.
     */
    private Map<? extends Long, ? extends Map<Identifier, Value>> discretize(long startStep, long endStep,
            Map<Identifier, Value> lastDefinedValues, ProgressMonitor monitor) {
        monitor.beginTask("", (int) (endStep - startStep));
        final Map<Long, Map<Identifier, Value>> sectionValues = new LinkedHashMap<>();
        for (Long stepNumber = startStep; stepNumber <= endStep; stepNumber += 1) {
            final Map<Identifier, Value> identifierValues = getValuesForStep(stepNumber, lastDefinedValues,
                    monitor.createSubProgressMonitor(1));
            sectionValues.put(stepNumber, identifierValues);
        }

        Map<Long, Map<Identifier, Value>> minMax = getMinMax(sectionValues);
        monitor.done();
        return minMax;
    }

    /**
     * INPUT values that are undefined at this step are replaced by the last defined value, and
     * defined ones become the new last value. The result depends on steps being visited in
     * increasing order.
     */
    private Map<Identifier, Value> getValuesForStep(Long stepNumber, final Map<Identifier, Value> lastDefinedValues,
            ProgressMonitor monitor) {
        final Map<Identifier, Value> identifierValues = new HashMap<>();
        final RawValueSection valueSection = getCachedValueSection(stepNumber, monitor);
        for (final Identifier identifier : signalsInThisSection) {
            Value value = valueSection.getValue(stepNumber, identifier);
            if (identifier.getKind().equals(IdentifierKind.INPUT)) {
                if (!value.isDefined()) {
                    value = lastDefinedValues.get(identifier);
                } else {
                    lastDefinedValues.put(identifier, value);
                }
            }
            identifierValues.put(identifier, value);
        }
        return identifierValues;
    }

    private RawValueSection getCachedValueSection(Long stepNumber, ProgressMonitor monitor) {
        // Reloads when the step lies outside the cached range, so reading forward step by step
        // costs one read per block instead of one per step.
        if (cachedValueSection == null || cachedValueSection.getStartStep() > stepNumber || cachedValueSection.getEndStep() < stepNumber) {
            long sectionEnd = Math.min(this.endStep, stepNumber + MAX_STEPS_IN_CACHED_SECTION);
            cachedValueSection = getValueSection(stepNumber, sectionEnd, signalsInThisSection, monitor);
        }
        return cachedValueSection;
    }

    /** Get the steps holding the lowest and highest values in valuesSection
     *
     * @param valuesSection
     *            values of consecutive steps
     * @return Map containing the min and max steps and their values
     */
    private Map<Long, Map<Identifier, Value>> getMinMax(Map<Long, Map<Identifier, Value>> valuesSection) {
        // A TreeMap keeps the kept steps of all identifiers sorted.
        Map<Long, Map<Identifier, Value>> sectionValues = new TreeMap<>();
        for (Identifier identifier : this.signalsInThisSection) {
            Double min = Double.MAX_VALUE;
            Double max = -Double.MAX_VALUE;
            // Both positions start at the first step, so a window with no numeric values still keeps
            // that step. valuesSection must not be empty.
            Long maxP = valuesSection.keySet().iterator().next();
            Long minP = maxP;
            for (Long step : valuesSection.keySet()) {
                Value value = valuesSection.get(step).get(identifier);
                if (value.isDefined()) {
                    try {
                        Double curValue = Double.parseDouble(value.toString());
                        if (curValue > max) {
                            max = curValue;
                            maxP = step;
                        }
                        if (curValue <= min) {
                            min = curValue;
                            minP = step;
                        }
                    } catch (NumberFormatException e) {
                        // non-numeric values are skipped
                    }
                }
            }

            sectionValues.put(minP, valuesSection.get(minP));
            sectionValues.put(maxP, valuesSection.get(maxP));
        }
        return sectionValues;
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
        return 1;
    }

    @Override
    public List<Long> getSteps() {
        // Returns the stored steps in insertion order, which is ascending as long as initSteps
        // built them.
        if (values.isEmpty()) {
            return new ArrayList<>();
        }

        return new ArrayList<>(values.keySet());
    }

    @Override
    public List<Identifier> getIdentifiers() {
        return identifiers;
    }

    @Override
    public Value getValue(long step, Identifier identifier) {
        // Parameters live only in the startStep entry. Any other step must be one of the kept
        // steps, since a missing key gives null and the lookup below would fail.
        Map<Identifier, Value> identifierValues = null;
        if (identifier.getKind().equals(IdentifierKind.PARAMETER)) {
            identifierValues = values.get(startStep);
        } else {
            identifierValues = values.get(step);
        }
        Value value = identifierValues.get(identifier);
        if (value != null) {
            return value;
        }
        return TypeString.createUndefinedValue();
    }

    @Override
    public Value getValue(final long step, int index) {
        // The index refers to the vector's full sorted identifier list, not to the identifiers of
        // this section.
        Preconditions.checkArgument(index >= 0 && index < allIdentifiers.size());
        return getValue(step, allIdentifiers.get(index));
    }

    @Override
    public Value getLatestDefinedValue(long step, Identifier identifier) {
        Value ret = null;
        TreeSet<Long> stepNumbers = new TreeSet<>(values.keySet());
        Long stepbefore = stepNumbers.floor(step);
        if (stepbefore == null) {
            return TypeString.createUndefinedValue();
        } else {
            // Walks back through the kept steps. When the stored value is undefined, it reads that
            // exact step again from the vector, and stops once it passes below startStep.
            while (stepbefore != null && startStep <= stepbefore) {
                ret = getValue(stepbefore, identifier);
                if (ret.isDefined()) {
                    return ret;
                }
                RawValueSection valueSection = getValueSection(stepbefore, stepbefore, Arrays.asList(identifier),
                        new NullProgressMonitorImpl());
                Value value = valueSection.getValue(stepbefore, identifier);
                if (value.isDefined()) {
                    return value;
                }
                stepbefore = stepNumbers.lower(stepbefore);
            }
        }
        return ret != null ? ret : TypeString.createUndefinedValue();
    }

    /**
     * Returns the live map itself, so any change made by the caller changes this section too.
     */
    public Map<Long, Map<Identifier, Value>> getValues() {
        return values;
    }
}
