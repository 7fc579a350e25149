package ct.vector.accessor;

import ct.architecture.Identifier;
import ct.values.Value;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** IdentifierStateHandler is responsible for managing the state of where
 * the {@link Identifier}s are in terms of their states until the final result will be returned.
 */
class IdentifierStateHandler {
    /**
     * Parameters are put in constantStateMap as true on creation and are never checked again.
     */
    private Map<Identifier, Boolean> constantStateMap = new HashMap<>();
    private Map<Identifier, Value> referenceValues = new HashMap<>();
    private List<Identifier> toCheck = new ArrayList<>();

    private RawValueSection valueSection;

    /** Read the values of the given {@link Identifier}s for the range of the given steps and mark parameters as constant.
     *
     * @param vector
     *            {@link RawVector} to read the values from
     * @param identifiers
     *            {@link Collection} of {@link Identifier}s to check
     * @param steps
     *            steps to be checked
     */
    public IdentifierStateHandler(RawVector vector, Collection<Identifier> identifiers, List<Long> steps) {
        // Reads the range from the smallest to the largest step. steps must not be empty, since
        // Collections.min and max throw on an empty list.
        valueSection = vector.getValueSection(Collections.min(steps), Collections.max(steps), 1, new ArrayList<>(identifiers),
                null);
        identifiers.stream().forEach((identifier) -> {
            switch (identifier.getKind()) {
                case PARAMETER:
                    constantStateMap.put(identifier, Boolean.TRUE);
                    break;
                case INPUT:
                case LOCAL:
                case OUTPUT:
                    toCheck.add(identifier);
                    // The reference is the value at the smallest given step, where the section starts.
                    referenceValues.put(identifier, valueSection.getValue(valueSection.getStartStep(), identifier));
                    break;
                default:
                    break;
            }
        });
    }

    public Value getReferenceValue(Identifier identifier, Value value) {
        return referenceValues.get(identifier);
    }

    public boolean hasIdentifiers() {
        return !toCheck.isEmpty();
    }

    public List<Identifier> getIdentifiers() {
        // Returns a copy, so callers can mark identifiers non-constant while they iterate over it.
        return new ArrayList<>(toCheck);
    }

    public void markAsNonConstant(Identifier identifier) {
        toCheck.remove(identifier);
        constantStateMap.put(identifier, Boolean.FALSE);
        referenceValues.remove(identifier);
    }

    public Map<Identifier, Boolean> getResult() {
        // Identifiers that were never marked as changed are constant.
        toCheck.stream().forEach((constant) -> constantStateMap.put(constant, Boolean.TRUE));
        return constantStateMap;
    }

    public Value getValue(Identifier identifier, long step) {
        return valueSection.getValue(step, identifier);
    }
}
